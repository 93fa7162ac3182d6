package com.alipay.internal;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Associates a qualifier annotation with a set of expressions.
 */
@ConstraintMeta
@Documented
@Repeatable(Constraint.ConstraintList.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Constraint {
  // The annotation type that the expressions below are tied to.
  Class<? extends Annotation> qualifier();
  String[] expression();

  /** Used where multiple constraints can apply to a method. */
  @ConstraintMeta
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @interface ConstraintList {
    // Container that lets Constraint repeat on one method or constructor. It shares the same
    // targets and runtime retention.
    Constraint value()[];
  }
}
