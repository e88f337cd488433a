/*
 * Stand-in for Realm's @Required annotation (io.realm.annotations.Required): marks a field as not
 * nullable. The stand-in store only carries the mark; it does not enforce it.
 */
package io.realm.annotations;

public @interface Required {
}
