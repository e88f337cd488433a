/*
 * Marker annotation for types with no members, documented in Javadoc and kept in class files but
 * not visible to runtime reflection.
 */
package com.taltaza.doto.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface TypeMarkerB {
}
