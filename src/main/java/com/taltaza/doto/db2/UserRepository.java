/*
 * Realm access for User records, looked up by userId. getUser and findUser run the same query.
 */
package com.taltaza.doto.db2;

import com.taltaza.doto.model.table.User;

import io.realm.Realm;

public class UserRepository {

    private Realm realm;

    public UserRepository(Realm realm) {
        this.realm = realm;
    }

    public User getUser(String userId) {
        return realm.where(User.class).equalTo("userId", userId).findFirst();
    }

    public void saveUser(User user) {
        realm.beginTransaction();
        // The transaction is needed because upsertUser may create an object and always writes
        // fields.
        upsertUser(user);
        realm.commitTransaction();
    }

    public User findUser(String userId) {
        return realm.where(User.class).equalTo("userId", userId).findFirst();
    }

    /**
     * Must run inside a transaction. It reuses the stored user with the same userId or creates a
     * new one, copies five fields onto it and returns the stored object, not the argument.
     */
    public User upsertUser(User user) {
        User existedUser = findUser(user.getUserId());
        if (existedUser == null) {
            existedUser = realm.createObject(User.class);
        }
        existedUser.setUserId(user.getUserId());
        existedUser.setNickname(user.getNickname());
        existedUser.setUsername(user.getUsername());
        existedUser.setPortraitId(user.getPortraitId());
        existedUser.setPortraitUrl(user.getPortraitUrl());
        return existedUser;
    }

}
