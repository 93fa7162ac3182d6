package com.alipay.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime type-use qualifier, allowed only on explicit lower or upper bounds.
 */
@Retention(RetentionPolicy.RUNTIME)
@AllowedLocations({QualifierLocation.EXPLICIT_LOWER_BOUND, QualifierLocation.EXPLICIT_UPPER_BOUND})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultQualifierMarker
@QualifierTag
@QualifierSupertypes({})
@Documented
public @interface BoundedTypeAnnotation {
}
