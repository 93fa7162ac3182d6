/*
 * Declares a repeatable Checker Framework postcondition: an annotated method or constructor
 * promises that, on normal return, the expressions in value carry FieldsQualifier with the given
 * fields as its argument. The nested List container lets several instances sit on one element, and
 * overriding methods inherit both.
 */
package com.alipay.internal;

import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.PostconditionAnnotation;
import org.checkerframework.framework.qual.QualifierArgument;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@InheritedAnnotation
@PostconditionAnnotation(qualifier = FieldsQualifier.class)
@Documented
@Repeatable(FieldsPostcondition.List.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface FieldsPostcondition {
  // Supplied as the value argument of the ensured FieldsQualifier.
  @QualifierArgument("value")
  String[] fields();

  // Defaults to the receiver, so omitting it targets this.
  String[] value() default "this";

  @InheritedAnnotation
  @PostconditionAnnotation(qualifier = FieldsQualifier.class)
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @interface List {
    FieldsPostcondition[] value();
  }
}
