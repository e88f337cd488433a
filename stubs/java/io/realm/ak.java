/*
 * Stand-in for Realm's migration (io.realm.RealmMigration, named ak here): called when a store
 * saved under an older schema version is opened with a newer configuration.
 */
package io.realm;

public interface ak {
    void a(h realm, long oldVersion, long newVersion);
}
