/*
 * JSR-305 type qualifier for Number values, with a nested validator that judges constant values.
 */
package com.alipay.internal;

import javax.annotation.meta.TypeQualifier;
import javax.annotation.meta.TypeQualifierValidator;
import javax.annotation.meta.When;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@TypeQualifier(applicableTo = Number.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NonNegative {

  class NonNegativeChecker implements TypeQualifierValidator<NonNegative> {
    @Override
    public When forConstantValue(NonNegative annotation,
                                Object value) {
      // Non-numbers and negative values yield NEVER, and everything else yields ALWAYS. Long,
      // Double and Float are tested at their own width, and any other Number through intValue. So
      // a Long of -1 is NEVER, while a Double NaN is not below zero and counts as ALWAYS.
      if (!(value instanceof Number)
              || ((value instanceof Long)
              ? (((Number) value).longValue() < 0L)
              : ((value instanceof Double)
              ? (((Number) value).doubleValue() < 0D)
              : ((value instanceof Float)
              ? (((Number) value).floatValue() < 0F)
              : (((Number) value).intValue() < 0))))) {
        return When.NEVER;
      } else {
        return When.ALWAYS;
      }
    }
  }

  /**
   * The ALWAYS default declares the annotated value non-negative.
   */
  When when() default When.ALWAYS;
}
