/*
 * Holds a read-only title and description: both are set once in the constructor and are exposed
 * through getters only.
 */
package com.dalvilin.factoryApp.home.entity;

/**
 * 最佳专利/热门创意列表的一行：标题和描述
 */
public class Patent {
    private String title;
    private String description;

    public Patent(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
