/*
 * Runtime annotation for type uses and type parameters, carrying NullabilityMeta, NullableMeta and
 * a DefaultQualifierMeta with an empty value array.
 */
package com.alipay.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullabilityMeta
@NullableMeta
@DefaultQualifierMeta(value = {})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseTypeParamMarker {}
