package com.taltaza.doto.db;

import com.taltaza.doto.logger.AppLogger;

import io.realm.ak;
import io.realm.h;

/**
 * Only logs the old version; no schema change is made on upgrade.
 */
public class DuotuMigration implements ak {

    @Override
    public void a(h realm, long oldVersion, long newVersion) {
        AppLogger.log("oldVersion:" + oldVersion);
    }

}
