package com.alipay.internal;

import java.lang.annotation.Annotation;

public interface QualifierValidator<A extends Annotation> {
    When check(A annotation, Object value);
}
