/*
 * Read-only Gson target for one city record, with its guid and name exposed through getters. Any
 * key missing from the JSON leaves the matching field null.
 */
package com.solvevio.www.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CitiesResponse {
    @SerializedName("guid")
    @Expose
    private String guid;
    @SerializedName("name")
    @Expose
    private String name;

    @Override
    public String toString() {
        return "CitiesResponse{" +
                "guid='" + guid + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }
}
