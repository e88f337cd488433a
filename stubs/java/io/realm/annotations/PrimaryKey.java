/*
 * Stand-in for Realm's @PrimaryKey annotation (io.realm.annotations.PrimaryKey): marks the field
 * that keys a row, so copy-in updates the stored row with the same value instead of adding one.
 */
package io.realm.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PrimaryKey {
}
