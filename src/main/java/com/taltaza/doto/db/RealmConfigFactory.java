package com.taltaza.doto.db;

import android.content.Context;

import com.taltaza.doto.R;

import io.realm.ag;
import io.realm.ai;

public class RealmConfigFactory {

    private static final String databaseName = "duotu";

    /**
     * The schema version comes from an integer resource, so raising it there calls the migration.
     */
    public static ag createRealmConfig(Context context) {
        return new ai(context).a(databaseName)
                .a(context.getResources().getInteger(R.integer.database_scheme_version))
                .a(new DuotuModule())
                .a(new DuotuMigration())
                .c();
    }

}
