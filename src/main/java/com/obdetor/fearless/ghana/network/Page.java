package com.obdetor.fearless.ghana.network;

import java.util.List;

/**
 * One page of a list the server returns. Pages are numbered from 1, as they are requested.
 */
public class Page<T> {

    private List<T> content;
    private int number;
    private int totalPages;
    private int numberOfElements;
    private boolean last;

    public List<T> getContent() {
        return content;
    }

    public int getCurrentPage() {
        return number;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public boolean isLast() {
        return last;
    }

    public boolean hasNext() {
        return !last;
    }

    public int getNextPage() {
        return number + 1;
    }
}
