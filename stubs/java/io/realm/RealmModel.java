/*
 * Stand-in for Realm's model marker (io.realm.RealmModel): what live results hold.
 */
package io.realm;

public interface RealmModel {
}
