/*
 * Stand-in for Realm's DynamicRealm (io.realm.DynamicRealm, named h here), handed to a migration.
 * The app's migration only logs the versions, so it has no members.
 */
package io.realm;

public class h {
    h() {
    }
}
