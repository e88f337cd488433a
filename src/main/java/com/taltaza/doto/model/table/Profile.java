/*
 * Realm record pairing a user id with a document id, both required non-null strings, under a long
 * primary key. Doc can hold a link to one of these records.
 */
package com.taltaza.doto.model.table;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class Profile extends RealmObject {
    @Required
    private String docId;
    @PrimaryKey
    private long id;
    @Required
    private String userId;

    /**
     * Realm needs the public no-argument constructor.
     */
    public Profile() {
    }

    public String getDocId() {
        return this.docId;
    }

    public long getId() {
        return this.id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
