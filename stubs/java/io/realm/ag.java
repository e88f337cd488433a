/*
 * Stand-in for Realm's configuration (io.realm.RealmConfiguration, named ag here): the file the
 * store is kept in, its schema version and the migration.
 */
package io.realm;

import java.io.File;

public class ag {
    final File file;
    final long schemaVersion;
    final ak migration;

    ag(File file, long schemaVersion, ak migration) {
        this.file = file;
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }
}
