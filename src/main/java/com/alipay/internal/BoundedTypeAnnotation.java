/*
 * Defines a runtime-retained type qualifier. The Checker Framework meta-annotations make it the
 * top of its own hierarchy and the default for unannotated types in it. It may be written only on
 * explicit type-variable or wildcard bounds.
 */
package com.alipay.internal;

import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultQualifierInHierarchy
@QualifierTag
@SubtypeOf({})
@Documented
public @interface BoundedTypeAnnotation {
}
