/*
 * Holds the one city_code value for the area request; the field is private with no setter, so it
 * is fixed once the constructor has run.
 */
package com.solvevio.www.models.request.area;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {
    @Expose
    @SerializedName("city_code")
    private String cityCode;

    @Override
    public String toString() {
        return "MetaData{" +
                "cityCode='" + cityCode + '\'' +
                '}';
    }

    public MetaData(String cityCode) {
        this.cityCode = cityCode;
    }
}
