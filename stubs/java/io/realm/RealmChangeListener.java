/*
 * Stand-in for Realm's change listener (io.realm.RealmChangeListener): onChange() runs after a
 * commit that changed the results it was added to.
 */
package io.realm;

public interface RealmChangeListener {
    void onChange();
}
