/*
 * Mutable holder for a value and a RuleBuilder callback; the package-private constructor sets only
 * the value, leaving callback null until setCallback.
 */
package com.alipay.internal;

public class ValueHolder {
    private Object value;
    private RuleBuilder callback;

    ValueHolder(Object value) {
        this.value = value;
    }

    public RuleBuilder getCallback() {
        return callback;
    }

    public Object getValue() {
        return value;
    }

    public void setCallback(RuleBuilder callback) {
        this.callback = callback;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
