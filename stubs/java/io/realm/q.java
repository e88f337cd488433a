/*
 * Stand-in for Realm (io.realm.Realm, named q here; io.realm.Realm is the same under its plain
 * name). s() opens the default configuration's store (one shared store per configuration),
 * d(config) sets that configuration, c(Class) starts a query, g()/h() begin/commit a write,
 * b(obj) copies an object in or updates the stored one with its primary key, a(Class) creates an
 * object, close() ends this instance (the shared store stays open).
 */
package io.realm;

public class q {
    private static ag defaultConfiguration;

    final RealmStore store;

    q(RealmStore store) {
        this.store = store;
    }

    public static void d(ag configuration) {
        defaultConfiguration = configuration;
    }

    public static q s() {
        return new q(defaultStore());
    }

    static RealmStore defaultStore() {
        return RealmStore.open(defaultConfiguration);
    }

    public <E extends RealmObject> RealmQuery<E> c(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public void g() {
        store.beginWrite();
    }

    public void h() {
        store.commit();
    }

    public <E extends RealmObject> E b(E object) {
        return store.copyIn(object);
    }

    public <E extends RealmObject> E a(Class<E> clazz) {
        return store.create(clazz);
    }

    public void close() {
    }
}
