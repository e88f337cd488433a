/*
 * Realm record of a user keyed by userId, whose nickname, username, portrait id and portrait URL
 * are all required non-null strings. Doc links to it as authorInfo, the profile and preview
 * headers receive it, and the click listeners serialize it to JSON with fastjson.
 */
package com.taltaza.doto.model.table;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class User extends RealmObject {
    @Required
    private String nickname;
    @Required
    private String portraitId;
    @Required
    private String portraitUrl;
    /**
     * Primary key, unique per stored User.
     */
    @PrimaryKey
    private String userId;
    @Required
    private String username;

    public User() {
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPortraitId() {
        return this.portraitId;
    }

    public String getPortraitUrl() {
        return this.portraitUrl;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUsername() {
        return this.username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortraitId(String portraitId) {
        this.portraitId = portraitId;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
