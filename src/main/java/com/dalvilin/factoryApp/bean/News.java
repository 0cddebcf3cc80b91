/*
 * Holds one news item's ID, title, image, content and publication time as String properties with
 * direct accessors and no checks.
 */
package com.dalvilin.factoryApp.bean;

import java.io.Serializable;

/*
* 	新闻表
*/
public class News implements Serializable {
    /*新闻ID*/
    private String NewsID;
    public String getNewsID() {
        return NewsID;
    }
    public void setNewsID(String newsID) {
        this.NewsID = newsID;
    }
    /*新闻标题*/
    private String NewTitle;
    /**
     * The title property's bean name comes from getNewTitle, so mappers must use that spelling.
     */
    public String getNewTitle() {
        return NewTitle;
    }
    public void setNewTitle(String newTitle) {
        NewTitle = newTitle;
    }
    /*新闻图片*/
    private String NewsImage;
    public String getNewsImage() {
        return NewsImage;
    }
    public void setNewsImage(String newsImage) {
        NewsImage = newsImage;
    }
    /*新闻内容*/
    private String NewsDetail;
    public String getNewsDetail() {
        return NewsDetail;
    }
    public void setNewsDetail(String newsDetail) {
        NewsDetail = newsDetail;
    }
    /*发表时间*/
    private String NewsDate;
    /**
     * The publication time is plain text, so sorting news by it works only if every writer uses
     * one sortable format.
     */
    public String getNewsDate() {
        return NewsDate;
    }
    public void setNewsDate(String newsDate) {
        NewsDate = newsDate;
    }
}
