/*
 * Realm-stored record of one document, keyed by id, whose data, url, authorId and featuredId are
 * @Required and so may not be null. It links to its author User and to Featured and Profile
 * records, and carries a read count, a status, banned and public flags and two long date fields.
 * The adapters read data, id, readCount, url and authorInfo from it to open the preview.
 */
package com.taltaza.doto.model.table;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class Doc extends RealmObject {
    @Required
    private String authorId;
    private User authorInfo;
    private boolean banned;
    @Required
    private String data;
    private Featured featured;
    @Required
    private String featuredId;
    /**
     * Primary key: Realm keeps it unique across stored Docs.
     */
    @PrimaryKey
    private String id;
    /**
     * Both date fields start at 0, so an unset date reads as 0.
     */
    private long insertDate = 0L;
    private boolean isPublic;
    private Profile profile;
    private long profileDate = 0L;
    private int readCount;
    private int status;
    @Required
    private String url;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public Doc() {
    }

    public String getAuthorId() {
        return this.authorId;
    }

    public User getAuthorInfo() {
        return this.authorInfo;
    }

    public String getData() {
        return this.data;
    }

    public Featured getFeatured() {
        return this.featured;
    }

    public String getFeaturedId() {
        return this.featuredId;
    }

    public String getId() {
        return this.id;
    }

    public long getInsertDate() {
        return this.insertDate;
    }

    public Profile getProfile() {
        return this.profile;
    }

    public long getProfileDate() {
        return this.profileDate;
    }

    public int getReadCount() {
        return this.readCount;
    }

    public int getStatus() {
        return this.status;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isBanned() {
        return this.banned;
    }

    public boolean isPublic() {
        return this.isPublic;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorInfo(User authorInfo) {
        this.authorInfo = authorInfo;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFeatured(Featured featured) {
        this.featured = featured;
    }

    public void setFeaturedId(String featuredId) {
        this.featuredId = featuredId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsertDate(long insertDate) {
        this.insertDate = insertDate;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setProfileDate(long profileDate) {
        this.profileDate = profileDate;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
