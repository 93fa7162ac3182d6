/*
 * Runtime annotation that, through TypeQualifierDefault, makes its ParameterMeta qualifier the
 * default for parameters inside whatever it annotates.
 */
package com.alipay.internal;

import javax.annotation.meta.TypeQualifierDefault;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@TypeQualifierDefault({ElementType.PARAMETER})
@ParameterMeta
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterMarker {}
