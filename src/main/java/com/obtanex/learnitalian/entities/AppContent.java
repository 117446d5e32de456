/*
 * Holds one phrase row: its id, native and target text, category id and background string. Every
 * field is set once in the constructor and only read through getters, so an instance cannot change
 * after it is built.
 */
package com.obtanex.learnitalian.entities;

/**
 * A phrase: its native and target text, its category and the colour string that highlights it.
 */
public class AppContent {
    private long id;
    private String nativeContent;
    private String targetContent;
    private long idCategory;
    private String backgroundImg;

    public AppContent(long id, String nativeContent, String targetContent, long idCategory, String backgroundImg) {
        this.id = id;
        this.nativeContent = nativeContent;
        this.targetContent = targetContent;
        this.idCategory = idCategory;
        this.backgroundImg = backgroundImg;
    }

    public long getId() {
        return id;
    }

    public String getNativeContent() {
        return nativeContent;
    }

    public String getTargetContent() {
        return targetContent;
    }

    public long getIdCategory() {
        return idCategory;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }
}
