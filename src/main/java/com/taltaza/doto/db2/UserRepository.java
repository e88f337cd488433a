package com.taltaza.doto.db2;

import com.taltaza.doto.model.table.User;

import io.realm.q;

public class UserRepository {

    private q realm;

    public UserRepository(q realm) {
        this.realm = realm;
    }

    public User getUser(String userId) {
        // Uses a different finder than findUser; both look up by userId.
        return realm.c(User.class).a("userId", userId).j();
    }

    public void saveUser(User user) {
        realm.g();
        // upsertUser needs an open write transaction, which this method provides.
        upsertUser(user);
        realm.h();
    }

    public User findUser(String userId) {
        return realm.c(User.class).a("userId", userId).i();
    }

    /**
     * Copies the profile fields onto the stored user, creating one when none matches, and returns
     * the stored object.
     */
    public User upsertUser(User user) {
        User existedUser = findUser(user.getUserId());
        if (existedUser == null) {
            // Creating an object needs a write transaction, so callers must have one open.
            existedUser = realm.a(User.class);
        }
        existedUser.setUserId(user.getUserId());
        existedUser.setNickname(user.getNickname());
        existedUser.setUsername(user.getUsername());
        existedUser.setPortraitId(user.getPortraitId());
        existedUser.setPortraitUrl(user.getPortraitUrl());
        return existedUser;
    }

}
