/*
 * Carries only the area_code for the coupon-categories call, as a public string field set by the
 * constructor and written by Gson under that key.
 */
package com.solvevio.www.models.request.couponCategories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {
    @Expose
    @SerializedName("area_code")
    public String areaCode;

    public MetaData(String areaCode) {
        this.areaCode = areaCode;
    }

    @Override
    public String toString() {
        return "MetaData{" +
                "areaCode='" + areaCode + '\'' +
                '}';
    }
}
