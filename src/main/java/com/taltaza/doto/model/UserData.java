package com.taltaza.doto.model;

import com.taltaza.doto.model.table.User;

/**
 * Login answer: the session token and the signed-in user.
 */
public class UserData {
    private String token;
    private User userInfo;

    public String getToken() {
        return this.token;
    }

    public User getUserInfo() {
        return this.userInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }
}
