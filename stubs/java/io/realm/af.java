/*
 * Stand-in for Realm's change listener (io.realm.RealmChangeListener, named af here): a() runs
 * after a commit that changed the results it was added to.
 */
package io.realm;

public interface af {
    void a();
}
