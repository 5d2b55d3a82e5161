package com.peldelia.moonochina.module.health.bean;

/**
 * Draft of a question not yet sent, kept as JSON in the app preferences.
 */
public class IssueCacheBean {

    public String title;
    public String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
