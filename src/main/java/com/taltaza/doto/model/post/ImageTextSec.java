/*
 * One post section: an Image and a Text. The adapters treat a null image as a text-only section.
 */
package com.taltaza.doto.model.post;

import java.io.Serializable;

public class ImageTextSec implements Serializable {
    private Image secImage;
    private Text secText;

    public Image getSecImage() {
        return this.secImage;
    }

    public Text getSecText() {
        return this.secText;
    }

    public void setSecImage(Image image) {
        this.secImage = image;
    }

    public void setSecText(Text text) {
        this.secText = text;
    }
}
