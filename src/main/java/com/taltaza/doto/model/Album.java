package com.taltaza.doto.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册: 一个文件夹 (bucket) 里的图片路径, 新的在前
 */
public class Album {
    private String id;
    private String name;
    private List<String> photos = new ArrayList<>();

    public Album(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public List<String> getPhotos() {
        return this.photos;
    }

    public void addPhoto(String path) {
        this.photos.add(path);
    }
}
