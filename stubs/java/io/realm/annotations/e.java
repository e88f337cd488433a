/*
 * Stand-in for Realm's @Required annotation (io.realm.annotations.Required, named e here): marks a
 * field as not nullable. The stand-in store only carries the mark; it does not enforce it.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface e {
}
