package com.obdetor.fearless.ghana.stats.ext;

import com.obdetor.fearless.ghana.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Query of the agent's sales on the server: one page, optionally only those made from a date.
 */
public class SaleStatRequest {

    private Date createdAtStart;
    private int page;

    public void setCreatedAtStart(Date createdAtStart) {
        this.createdAtStart = createdAtStart;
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
        if (createdAtStart != null) {
            map.put("createdAtStart", StringUtils.dateStamp(createdAtStart));
        }
        return map;
    }
}
