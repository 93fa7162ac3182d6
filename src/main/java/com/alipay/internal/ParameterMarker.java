package com.alipay.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at runtime and readable through reflection wherever it is applied.
 */
@TargetMeta({ElementType.PARAMETER})
@ParameterMeta
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterMarker {}
