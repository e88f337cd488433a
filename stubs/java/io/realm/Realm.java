/*
 * Stand-in for Realm (io.realm.Realm). getDefaultInstance() opens the default configuration's
 * store (one shared store per configuration), setDefaultConfiguration sets that configuration,
 * where(Class) starts a query, beginTransaction()/commitTransaction() begin and commit a write,
 * copyToRealmOrUpdate copies an object in or updates the stored one with its primary key,
 * createObject creates an object, close() ends this instance (the shared store stays open).
 */
package io.realm;

public class Realm {
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;

    Realm(RealmStore store) {
        this.store = store;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(RealmStore.open(defaultConfiguration));
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public void beginTransaction() {
        store.beginWrite();
    }

    public void commitTransaction() {
        store.commit();
    }

    /**
     * Works outside a write transaction too; Realm throws IllegalStateException there.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return store.copyIn(object);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        return store.create(clazz);
    }

    public void close() {
    }
}
