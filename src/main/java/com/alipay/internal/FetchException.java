package com.alipay.internal;

import java.util.List;

/**
 * A failed fetch. Every cause is kept as a suppressed exception, in the order given.
 */
public final class FetchException extends Exception {

    public FetchException(String message, List<Throwable> causes) {
        super(message + ", " + causes.size() + " cause(s)");
        for (Throwable cause : causes) {
            addSuppressed(cause);
        }
    }
}
