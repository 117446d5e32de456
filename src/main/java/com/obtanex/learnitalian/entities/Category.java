package com.obtanex.learnitalian.entities;

/**
 * A row of the categories table. image and hasInfo name drawables; an empty name shows none.
 */
public class Category {
    private long id;
    private String name;
    private String image;
    private String hasInfo;

    public Category(long id, String name, String image, String hasInfo) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.hasInfo = hasInfo;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getHasInfo() {
        return hasInfo;
    }
}
