/*
 * Method annotation carrying one Class value, kept in class files but not readable through
 * reflection.
 */
package com.alipay.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface MethodClassMarker{
  Class<?> value();
}
