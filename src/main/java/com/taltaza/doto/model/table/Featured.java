/*
 * Realm record that points to a document by its required docId string, under a long primary key
 * id.
 */
package com.taltaza.doto.model.table;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class Featured extends RealmObject {
    @Required
    private String docId;
    @PrimaryKey
    private long id;

    public Featured() {
    }

    public String getDocId() {
        return this.docId;
    }

    public long getId() {
        return this.id;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setId(long id) {
        this.id = id;
    }
}
