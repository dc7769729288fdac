/*
 * Holds one language with its flag image string. Id, name and image are fixed at construction. The
 * selected flag starts false and is the only field that changes: the picker rows flip it, and
 * MainActivity sets it on the catch-all entry.
 */
package com.sollador.video_status.hd.model;

/**
 * A language with its flag image. The language with id 0 stands for all languages.
 */
public class Language {
    private Integer id;
    private String language;
    private String image;
    private boolean selected;

    public Language(Integer id, String language, String image) {
        this.id = id;
        this.language = language;
        this.image = image;
    }

    public Integer getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getImage() {
        return image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
