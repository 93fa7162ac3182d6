/*
 * Defines a runtime-retained type qualifier placed directly below ConstraintSupertype in its
 * Checker Framework hierarchy. It becomes the default on implicit lower bounds, and it may be
 * written explicitly only on explicit type-variable or wildcard bounds.
 */
package com.alipay.internal;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@SubtypeOf(ConstraintSupertype.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@DefaultFor(TypeUseLocation.LOWER_BOUND)
public @interface ConstraintAnnotation {
}
