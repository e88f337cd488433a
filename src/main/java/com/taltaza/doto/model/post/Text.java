package com.taltaza.doto.model.post;

import java.io.Serializable;

/**
 * A title or a section text. Content is null until set.
 */
public class Text implements Serializable {
    private String content;

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
