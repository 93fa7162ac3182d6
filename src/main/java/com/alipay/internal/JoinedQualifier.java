/*
 * Type-use qualifier declared a subtype of both JoinedQualifierLeft and JoinedQualifierRight, so
 * an annotated type is accepted wherever either parent qualifier is expected.
 */
package com.alipay.internal;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf({JoinedQualifierLeft.class, JoinedQualifierRight.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface JoinedQualifier {
}
