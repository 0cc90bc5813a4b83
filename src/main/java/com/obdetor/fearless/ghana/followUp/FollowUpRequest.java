package com.obdetor.fearless.ghana.followUp;

import com.obdetor.fearless.ghana.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Query of the agent's leads on the server: one page, optionally only those changed from a date.
 */
public class FollowUpRequest {

    private Date from;
    private int page;

    public void setFrom(Date from) {
        this.from = from;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The query parameters; a null date is left out.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        if (from != null) {
            map.put("from", StringUtils.dateStamp(from));
        }
        return map;
    }

    @Override
    public String toString() {
        return "FollowUpRequest{from=" + StringUtils.dateStamp(from) + ", page=" + page + "}";
    }
}
