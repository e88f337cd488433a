/*
 * Stand-in for Realm's @RealmModule annotation (io.realm.annotations.RealmModule): library, and
 * the classes of the schema. The stand-in store keeps any RealmObject class, so nothing reads
 * them.
 */
package io.realm.annotations;

public @interface RealmModule {
    /**
     * Realm gives both elements defaults; here every use must give both.
     */
    boolean library();

    Class<?>[] classes();
}
