/*
 * Stand-in for Realm's base class of stored objects (io.realm.RealmObject). A stored instance
 * knows its store, so it can remove itself.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient RealmStore realmStore;

    public void removeFromRealm() {
        realmStore.remove(this);
    }
}
