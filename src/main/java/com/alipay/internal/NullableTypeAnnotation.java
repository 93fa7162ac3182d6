/*
 * Defines a runtime-retained type qualifier that is the top of its own Checker Framework hierarchy
 * and the default for unannotated types in it; it applies to type uses and type parameters.
 */
package com.alipay.internal;

import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf({})
@DefaultQualifierInHierarchy
@Documented
public @interface NullableTypeAnnotation {
}
