package com.obdetor.fearless.ghana.location;

import com.google.gson.annotations.SerializedName;

/**
 * One place the geocoding service found for a position.
 */
public class Location {

    @SerializedName("formatted_address")
    private String name;

    public String getName() {
        return name;
    }
}
