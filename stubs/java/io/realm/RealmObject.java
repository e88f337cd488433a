/*
 * Stand-in for Realm's base class of stored objects (io.realm.RealmObject). A stored instance
 * knows its store, so it can remove itself.
 */
package io.realm;

public abstract class RealmObject implements al {
    transient RealmStore realmStore;

    public void removeFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("Object is not stored in a Realm");
        }
        realmStore.remove(this);
    }
}
