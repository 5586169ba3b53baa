/*
 * Holds the single area_code sent with the category request; the field is private and has no
 * setter, so it keeps the constructor's value.
 */
package com.solvevio.www.models.request.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {
    @Expose
    @SerializedName("area_code")
    private String areaCode;

    @Override
    public String toString() {
        return "MetaData{" +
                "areaCode='" + areaCode + '\'' +
                '}';
    }

    public MetaData(String areaCode) {
        this.areaCode = areaCode;
    }
}
