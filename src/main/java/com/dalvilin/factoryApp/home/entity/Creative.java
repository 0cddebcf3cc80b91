/*
 * Carries seven strings that are set only in the constructor and have no getters or setters, so
 * toString is the only reader. Every field is a String, so the whole object serializes when it
 * travels as an extra.
 */
package com.dalvilin.factoryApp.home.entity;

import java.io.Serializable;

/**
 * 一条创意：类型、标题、发布人、电话、邮箱、描述、实施方案。放在 Intent 的 "creative" 中传递。
 */
public class Creative implements Serializable {
    private String type;
    private String title;
    private String person;
    private String phone;
    private String email;
    private String description;
    private String plan;

    public Creative(String type, String title, String person, String phone, String email,
            String description, String plan) {
        this.type = type;
        this.title = title;
        this.person = person;
        this.phone = phone;
        this.email = email;
        this.description = description;
        this.plan = plan;
    }

    @Override
    public String toString() {
        // Concatenation prints a null field as the word null.
        return "Creative{type=" + type + ", title=" + title + ", person=" + person + ", phone=" + phone
                + ", email=" + email + ", description=" + description + ", plan=" + plan + "}";
    }
}
