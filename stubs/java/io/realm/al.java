/*
 * Stand-in for Realm's model marker (io.realm.RealmModel, named al here): what live results hold.
 */
package io.realm;

public interface al {
}
