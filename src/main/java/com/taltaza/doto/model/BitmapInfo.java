package com.taltaza.doto.model;

/**
 * Size, type, path and category of a compressed photo. Category 1 is a normal image and 2 a very
 * long or very wide one; numbers stay 0 and strings null when the photo could not be decoded.
 */
public class BitmapInfo {
    public int width;
    public int height;
    public String fileType;
    public String localPath;
    public int category;
}
