/*
 * Stand-in for Realm's configuration builder (io.realm.RealmConfiguration.Builder, named ai here).
 * The store file is named after the configuration, in the app's files folder.
 */
package io.realm;

import android.content.Context;

import java.io.File;

public class ai {
    private final File folder;
    private String name;
    private long schemaVersion;
    private ak migration;

    public ai(Context context) {
        folder = context.getFilesDir();
    }

    /** The file name. */
    public ai a(String name) {
        this.name = name;
        return this;
    }

    /** The schema version. */
    public ai a(long schemaVersion) {
        this.schemaVersion = schemaVersion;
        return this;
    }

    /**
     * The module (a class annotated with RealmModule) listing the stored classes. The stand-in
     * store keeps rows of any RealmObject class, so it does not need it.
     */
    public ai a(Object module) {
        return this;
    }

    public ai a(ak migration) {
        this.migration = migration;
        return this;
    }

    public ag c() {
        return new ag(new File(folder, name), schemaVersion, migration);
    }
}
