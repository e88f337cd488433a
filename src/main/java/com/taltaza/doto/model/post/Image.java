/*
 * Plain Serializable holder of an image's file id, type, URL, local path, token, category, height
 * and width, with a getter and setter for each field. PostEditAdapter.setImage fills in only
 * fileId and localPath.
 */
package com.taltaza.doto.model.post;

import java.io.Serializable;

public class Image implements Serializable {
    /**
     * The field is named with a capital C, while its accessors are getCategory and setCategory.
     */
    private int Category;
    private String fileId;
    private String fileType;

    private String fileUrl;

    private int height;
    private String localPath;
    private String token;

    private int width;

    public int getCategory() {
        return this.Category;
    }

    public String getFileId() {
        return this.fileId;
    }

    public String getFileType() {
        return this.fileType;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public int getHeight() {
        return this.height;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public String getToken() {
        return this.token;
    }

    public int getWidth() {
        return this.width;
    }

    public void setCategory(int category) {
        this.Category = category;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Sets fileId and token in one call and leaves every other field untouched.
     */
    public void setTokenInfo(String fileId, String token) {
        setFileId(fileId);
        setToken(token);
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
