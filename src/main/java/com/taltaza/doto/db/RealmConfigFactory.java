/*
 * Builds the Realm configuration for the database file named by databaseName, using the schema
 * module and the logging migration. The schema version comes from an integer resource, so raising
 * that resource starts the migration on the next open.
 */
package com.taltaza.doto.db;

import android.content.Context;

import com.taltaza.doto.R;

import io.realm.RealmConfiguration;

public class RealmConfigFactory {

    private static final String databaseName = "duotu";

    public static RealmConfiguration createRealmConfig(Context context) {
        return new RealmConfiguration.Builder(context).name(databaseName)
                .schemaVersion(context.getResources().getInteger(R.integer.database_scheme_version))
                .setModules(new DuotuModule())
                .migration(new DuotuMigration())
                .build();
    }

}
