/*
 * Plain holder for six String values: id, imagePath, title, mcontext, mbutton and mData. They can
 * be filled in one call through the full constructor, or afterwards through the setters, and read
 * through the getters. No value is checked or changed.
 */
package com.dalvilin.factoryApp.home.entity;

public class GeorgeWillsons {
    private String id;
    private String imagePath;
    private String title;
    private String mcontext;
    private String mbutton;
    private String mData;

    /**
     * Assigns each argument to the field of the same name without checks, so null or empty strings
     * are kept.
     */
    public GeorgeWillsons ( String id, String imagePath, String title, String mcontext, String mbutton, String mData) {
        this.id = id;
        this.imagePath=imagePath;
        this.title=title;
        this.mcontext=mcontext;
        this.mbutton=mbutton;
        this.mData=mData;
    }

    /**
     * All six fields remain null until their setters are called.
     */
    public GeorgeWillsons( ) {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMcontext() {
        return mcontext;
    }

    public void setMcontext(String mcontext) {
        this.mcontext = mcontext;
    }

    public String getMbutton() {
        return mbutton;
    }

    public void setMbutton(String mbutton) {
        this.mbutton = mbutton;
    }

    public String getmData() {
        return mData;
    }

    public void setmData(String mData) {
        this.mData = mData;
    }
}
