/*
 * Stand-in for Realm's configuration (io.realm.RealmConfiguration): the file the store is kept in,
 * its schema version and the migration. Its Builder names the store file after the configuration,
 * in the app's files folder.
 */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    final File file;
    final long schemaVersion;
    final RealmMigration migration;

    RealmConfiguration(File file, long schemaVersion, RealmMigration migration) {
        this.file = file;
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    public static class Builder {
        private final File folder;
        private String name;
        private long schemaVersion;
        private RealmMigration migration;

        public Builder(Context context) {
            folder = context.getFilesDir();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /**
         * The module (a class annotated with RealmModule) listing the stored classes. The stand-in
         * store keeps rows of any RealmObject class, so it does not need it.
         */
        public Builder setModules(Object module) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            // An unset name fails here, as a File child may not be null; Realm defaults it to
            // default.realm.
            return new RealmConfiguration(new File(folder, name), schemaVersion, migration);
        }
    }
}
