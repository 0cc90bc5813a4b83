/*
 * Mutable bean for an objection: an id, a title and the content that answers it.
 */
package com.obdetor.fearless.ghana.training.objections;

/**
 * A customer objection and how to answer it.
 */
public class Objection {
    private long id;
    private String title;
    private String content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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
