/*
 * A benefit line with a name, an amount and a comment, whose icon is picked by keyword. getIcon
 * lowercases the name and returns the drawable of the first ICONS_SET key the name contains,
 * falling back to the life icon.
 */
package com.obdetor.fearless.ghana.models;

import com.obdetor.fearless.ghana.R;

import java.util.HashMap;
import java.util.Map;

public class Benefit {
    private String name;
    private String amount;
    private String comment;

    public static final String DEFAULT_ICON = "life";
    public static final Map<String, Integer> ICONS_SET = new HashMap<>();

    static {
        ICONS_SET.put("life", R.drawable.ic_life_policy);
        ICONS_SET.put("cash", R.drawable.ic_health_cash);
        ICONS_SET.put("maternity", R.drawable.ic_maternity_policy);
        ICONS_SET.put("accident", R.drawable.ic_accident);
        ICONS_SET.put("advice", R.drawable.ic_health_advice);
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getIcon() {
        if (name != null) {
            // HashMap order is unspecified, so a name holding two keys, such as "Life and Accident
            // Cover", may match either one. "Hospital Cash" gives ic_health_cash, and a null or
            // unmatched name gives ic_life_policy.
            for (String key : ICONS_SET.keySet()) {
                if (name.toLowerCase().contains(key)) {
                    return ICONS_SET.get(key);
                }
            }
        }

        return ICONS_SET.get(DEFAULT_ICON);
    }
}
