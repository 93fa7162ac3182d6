/*
 * Defines a runtime-retained type-use qualifier directly below TypeClassSupertype in its Checker
 * Framework hierarchy. It carries a Class value that defaults to Object.class when omitted.
 */
package com.alipay.internal;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(TypeClassSupertype.class)
@Documented
public @interface TypeClassAnnotation {
    Class<?> value() default Object.class;
}
