package com.alipay.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Repeatable through List and inherited by overrides; fields() is passed as the qualifier's
 * "value" argument.
 */
@InheritedContract
@QualifierContract(qualifier = FieldsQualifier.class)
@Documented
@Repeatable(FieldsPostcondition.List.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface FieldsPostcondition {
  @QualifierArgument("value")
  String[] fields();

  // Defaults to "this" when no target is given.
  String[] value() default "this";

  @InheritedContract
  @QualifierContract(qualifier = FieldsQualifier.class)
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @interface List {
    FieldsPostcondition[] value();
  }
}
