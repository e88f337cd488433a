/*
 * Stand-in for Realm (io.realm.Realm) under its plain name: the same as q (see q.java), opened
 * with getDefaultInstance().
 */
package io.realm;

public class Realm extends q {
    Realm(RealmStore store) {
        super(store);
    }

    public static Realm getDefaultInstance() {
        return new Realm(defaultStore());
    }
}
