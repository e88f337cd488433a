/*
 * Marks a field or method with an alias name; the annotation is kept in class files but not
 * readable at runtime.
 */
package com.taltaza.doto.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface MemberAlias {
    /**
     * 别名名称
     */
    String name();
}
