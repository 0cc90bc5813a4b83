package com.obdetor.fearless.ghana.location;

import java.util.List;

/**
 * The geocoding service's answer: a status and the places found, best first.
 */
public class Response {

    private String status;
    private List<Location> results;

    public boolean isSuccessful() {
        return "OK".equals(status);
    }

    public List<Location> getResults() {
        return results;
    }

    @Override
    public String toString() {
        return "Response{status=" + status + ", results=" + (results == null ? 0 : results.size()) + "}";
    }
}
