/*
 * Through the JSR-305 TypeQualifierNickname mechanism, this runtime-retained annotation stands for
 * Nonnull with When.ALWAYS.
 */
package com.alipay.internal;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierNickname;
import javax.annotation.meta.When;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Nonnull(when = When.ALWAYS)
@Documented
@TypeQualifierNickname
public @interface ReturnValueAnnotation {
}
