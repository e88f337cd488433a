/*
 * Realm migration that only logs the old schema version and leaves the stored schema as it is.
 */
package com.taltaza.doto.db;

import com.taltaza.doto.logger.AppLogger;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class DuotuMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        AppLogger.log("oldVersion:" + oldVersion);
    }

}
