/*
 * Marker annotation with no members, retained at runtime so reflection can detect it on types,
 * methods and parameters.
 */
package com.quatatec.utils.tenant;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE,ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface QuarantineAnnotation {
}
