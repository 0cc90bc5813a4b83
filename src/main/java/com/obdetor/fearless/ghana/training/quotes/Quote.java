/*
 * Mutable bean for a quote with its id and text.
 */
package com.obdetor.fearless.ghana.training.quotes;

/**
 * A daily quote shown to agents.
 */
public class Quote {
    private long id;
    private String content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
