/*
 * Public-field pair of a key string and a token string.
 */
package com.taltaza.doto.model.post;

public class ImageToken {
    public String key;
    public String token;
}
