package com.taltaza.doto.db2;

import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.model.table.Featured;
import com.taltaza.doto.model.table.Profile;
import com.taltaza.doto.util.DateUtils;

import io.realm.Sort;
import io.realm.ax;
import io.realm.q;

import java.util.ArrayList;

/**
 * Queries and writes for Doc rows; write methods open and commit their own transactions on the
 * given realm.
 */
public class DocRepository {

    private q realm;

    public DocRepository(q realm) {
        this.realm = realm;
    }

    public ax<Doc> getFeaturedDocs() {
        return realm.c(Doc.class).b("featured").b("insertDate", Sort.ASCENDING);
    }

    public ax<Doc> getDocsByAuthor(String authorId) {
        return realm.c(Doc.class).a("authorId", authorId).b("profile").a("profileDate", Sort.DESCENDING);
    }

    public synchronized void addProfileDoc(Doc doc, String cacheKey) {
        if (doc != null) {
            realm.g();
            // insertDoc does not open a transaction, so this begin/commit pair must surround it.
            insertDoc(doc, true, cacheKey);
            realm.h();
        }
    }

    /**
     * Caller must already be in a write transaction; the doc is linked to a new Featured or
     * Profile row before being stored.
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
            // The same generated id is used for the Featured row and the insert date, so featured
            // docs sort by creation order.
            doc.setInsertDate(now);
        }
        realm.b(doc);
    }

    public void updateDocData(String docId, String data) {
        Doc doc = getDocById(docId);
        if (doc != null) {
            realm.g();
            doc.setData(data);
            realm.h();
        }
    }

    public void replaceDocs(String cacheKey, ArrayList<Doc> list) {
        replaceDocsByFlag(cacheKey, list, false, null);
    }

    public void replaceDocsByFlag(String cacheKey, ArrayList<Doc> docs, boolean profileFlag, String userId) {
        // An empty or null list returns early, so an existing list is never cleared for an empty
        // page.
        if (docs == null || docs.size() == 0) return;
        // cacheKey 为 "0" 时先清空旧列表
        if (cacheKey.equals("0")) {
            if (profileFlag) {
                clearProfiles(userId);
            } else {
                clearFeatured();
            }
        }
        realm.g();
        for (Doc doc : docs) {
            // userId, not cacheKey, becomes the profile owner; for featured docs it is unused.
            insertDoc(doc, profileFlag, userId);
        }
        realm.h();
    }

    public ax<Featured> getFeatured() {
        return realm.c(Featured.class).g();
    }

    public ax<Profile> getProfiles(String userId) {
        return realm.c(Profile.class).a("userId", userId).g();
    }

    public void incrementReadCount(String docId, String data) {
        Doc doc = getDocById(docId);
        if (doc != null) {
            realm.g();
            // The read count and the new data are written in one transaction.
            doc.setReadCount(doc.getReadCount() + 1);
            doc.setData(data);
            realm.h();
        }
    }

    public Doc getDocById(String docId) {
        // Returns the first matching doc, or null when none exists.
        return realm.c(Doc.class).a("id", docId).i();
    }

    public void clearFeatured() {
        AppLogger.log("删除Featured");
        realm.g();
        //noinspection ConstantConditions
        realm.c(Featured.class).g().clear();
        realm.h();
    }

    public void clearProfiles(String userId) {
        realm.g();
        //noinspection ConstantConditions
        realm.c(Profile.class).a("userId", userId).g().clear();
        realm.h();
    }

    /**
     * 从数据库删除doc
     */
    public void deleteDoc(String docId) {
        Doc doc = getDocById(docId);
        if (doc != null) {
            realm.g();
            // The doc is queried again inside the transaction before it is removed.
            realm.c(Doc.class).a("id", docId).i().removeFromRealm();
            realm.h();
        }
    }

}
