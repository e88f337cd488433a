package com.taltaza.doto.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册: 一个文件夹 (bucket) 里的图片路径, 新的在前
 */
public class Album {
    private List<String> photos = new ArrayList<>();

    public List<String> getPhotos() {
        return this.photos;
    }

    public void addPhoto(String path) {
        this.photos.add(path);
    }
}
