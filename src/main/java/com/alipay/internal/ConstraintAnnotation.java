package com.alipay.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime type-use qualifier limited to explicit bounds, and applied by default at lower-bound
 * locations.
 */
@AllowedLocations({QualifierLocation.EXPLICIT_LOWER_BOUND, QualifierLocation.EXPLICIT_UPPER_BOUND})
@QualifierSupertypes(ConstraintSupertype.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@DefaultForLocation(QualifierLocation.LOWER_BOUND)
public @interface ConstraintAnnotation {
}
