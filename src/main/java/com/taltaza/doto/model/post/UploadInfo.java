/*
 * Public fields for a key, a token and a file path.
 */
package com.taltaza.doto.model.post;

public class UploadInfo {
    public String key;
    public String token;
    public String filePath;
}
