package com.alipay.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime qualifier alias with an ALWAYS condition and no explicit target.
 */
@Retention(RetentionPolicy.RUNTIME)
@ConditionalQualifier(when = QualifierCondition.ALWAYS)
@Documented
@QualifierAlias
public @interface ReturnValueAnnotation {
}
