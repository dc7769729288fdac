/*
 * Holds one category. The id, title and image string are fixed at construction. The selected flag
 * starts false and is the only field that changes; the picker rows flip it.
 */
package com.sollador.video_status.hd.model;

/**
 * A category of status videos. selected holds the category's chosen state in the pickers.
 */
public class Category {
    private Integer id;
    private String title;
    private String image;
    private boolean selected;

    public Category(Integer id, String title, String image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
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
