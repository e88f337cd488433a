package com.taltaza.doto.db2;

import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.model.table.Featured;
import com.taltaza.doto.model.table.Profile;
import com.taltaza.doto.util.DateUtils;

import io.realm.Sort;
import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;

/**
 * Realm data access for documents and the Featured and Profile records that link a document to a
 * list. A document is in the featured list when its featured link is set, and in a user's profile
 * list when its profile link is set. Writes run in their own transactions, except insertDoc, which
 * expects one to be open already.
 */
public class DocRepository {

    private Realm realm;

    public DocRepository(Realm realm) {
        this.realm = realm;
    }

    public RealmResults<Doc> getFeaturedDocs() {
        // Featured documents sorted oldest first by the insertDate set in insertDoc.
        return realm.where(Doc.class).isNotNull("featured").findAllSorted("insertDate", Sort.ASCENDING);
    }

    public RealmResults<Doc> getDocsByAuthor(String authorId) {
        // A user's profile documents, newest first by profileDate.
        return realm.where(Doc.class).equalTo("authorId", authorId).isNotNull("profile").findAllSorted("profileDate", Sort.DESCENDING);
    }

    /**
     * Wraps insertDoc in a transaction; a null doc writes nothing.
     */
    public synchronized void addProfileDoc(Doc doc, String cacheKey) {
        if (doc != null) {
            realm.beginTransaction();
            insertDoc(doc, true, cacheKey);
            realm.commitTransaction();
        }
    }

    /**
     * Must be called inside an open transaction. The profile branch uses the numeric doc id as
     * profileDate, so a non-numeric id throws NumberFormatException; the featured branch uses one
     * generated value for both the Featured id and insertDate. copyToRealmOrUpdate replaces any
     * stored doc with the same primary key.
     */
    public synchronized void insertDoc(Doc doc, boolean profileFlag, String cacheKey) {
        doc.setStatus(1);
        if (profileFlag) {
            long now = DateUtils.generateId();
            Profile profile = new Profile();
            profile.setId(now);
            profile.setUserId(cacheKey);
            profile.setDocId(doc.getId());
            //noinspection ConstantConditions
            doc.setProfileDate(Long.parseLong(doc.getId()));
            doc.setProfile(profile);
        } else {
            long now = DateUtils.generateId();
            Featured featured = new Featured();
            featured.setId(now);
            featured.setDocId(doc.getId());
            doc.setFeatured(featured);
            doc.setInsertDate(now);
        }
        realm.copyToRealmOrUpdate(doc);
    }

    public void updateDocData(String docId, String data) {
        Doc doc = getDocById(docId);
        if (doc != null) {
            realm.beginTransaction();
            doc.setData(data);
            realm.commitTransaction();
        }
    }

    public void replaceDocs(String cacheKey, ArrayList<Doc> list) {
        replaceDocsByFlag(cacheKey, list, false, null);
    }

    /**
     * An empty or null list returns before any clearing, so the old list is kept. cacheKey must
     * not be null. userId is only read in the profile branch; replaceDocs passes null for the
     * featured case.
     */
    public void replaceDocsByFlag(String cacheKey, ArrayList<Doc> docs, boolean profileFlag, String userId) {
        if (docs == null || docs.size() == 0) return;
        // cacheKey 为 "0" 时先清空旧列表
        if (cacheKey.equals("0")) {
            if (profileFlag) {
                clearProfiles(userId);
            } else {
                clearFeatured();
            }
        }
        // All inserts share one transaction, which is separate from the clearing transaction
        // above.
        realm.beginTransaction();
        for (Doc doc : docs) {
            insertDoc(doc, profileFlag, userId);
        }
        realm.commitTransaction();
    }

    public RealmResults<Featured> getFeatured() {
        return realm.where(Featured.class).findAll();
    }

    public RealmResults<Profile> getProfiles(String userId) {
        return realm.where(Profile.class).equalTo("userId", userId).findAll();
    }

    /**
     * Bumps the read count and replaces the data in one transaction; an unknown id does nothing.
     */
    public void incrementReadCount(String docId, String data) {
        Doc doc = getDocById(docId);
        if (doc != null) {
            realm.beginTransaction();
            doc.setReadCount(doc.getReadCount() + 1);
            doc.setData(data);
            realm.commitTransaction();
        }
    }

    public Doc getDocById(String docId) {
        return realm.where(Doc.class).equalTo("id", docId).findFirst();
    }

    /**
     * Deleting the Featured objects makes Realm clear the links to them, so the docs drop out of
     * getFeaturedDocs but stay stored.
     */
    public void clearFeatured() {
        AppLogger.log("删除Featured");
        realm.beginTransaction();
        //noinspection ConstantConditions
        realm.where(Featured.class).findAll().clear();
        realm.commitTransaction();
    }

    public void clearProfiles(String userId) {
        realm.beginTransaction();
        //noinspection ConstantConditions
        realm.where(Profile.class).equalTo("userId", userId).findAll().clear();
        realm.commitTransaction();
    }

    /**
     * 从数据库删除doc
     */
    public void deleteDoc(String docId) {
        Doc doc = getDocById(docId);
        // The existence check runs outside the transaction, and the doc is looked up again inside
        // it before removal.
        if (doc != null) {
            realm.beginTransaction();
            realm.where(Doc.class).equalTo("id", docId).findFirst().removeFromRealm();
            realm.commitTransaction();
        }
    }

}
