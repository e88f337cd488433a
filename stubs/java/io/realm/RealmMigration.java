/*
 * Stand-in for Realm's migration (io.realm.RealmMigration): called when a store saved under an
 * older schema version is opened with a newer configuration.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
