/*
 * Holds a post's cover Image, title Text and ordered list of ImageTextSec sections. getSections
 * returns the list itself, which the editor and preview adapters change and read in place.
 */
package com.taltaza.doto.model.post;

import java.util.ArrayList;

public class ImageTextDoc {
    private Image cover;
    private ArrayList<ImageTextSec> sections;
    private Text title;

    public Image getCover() {
        return this.cover;
    }

    public ArrayList<ImageTextSec> getSections() {
        return this.sections;
    }

    public Text getTitle() {
        return this.title;
    }

    public void setCover(Image image) {
        this.cover = image;
    }

    public void setSections(ArrayList<ImageTextSec> sections) {
        this.sections = sections;
    }

    public void setTitle(Text text) {
        this.title = text;
    }
}
