/*
 * Stand-in for Realm's DynamicRealm (io.realm.DynamicRealm), handed to a migration. The app's
 * migration only logs the versions, so it has no members.
 */
package io.realm;

public class DynamicRealm {
    DynamicRealm() {
    }
}
