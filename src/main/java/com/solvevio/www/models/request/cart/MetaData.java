/*
 * Cart-detail parameters: user_id and area_code, both strings, taken in that order by the
 * constructor.
 */
package com.solvevio.www.models.request.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {
    @Expose
    @SerializedName("user_id")
    public String userId;

    /**
     * The Java name is areacode while the JSON key is area_code; only the annotation decides what
     * Gson sends.
     */
    @Expose
    @SerializedName("area_code")
    public String areacode;

    public MetaData(String userId, String areacode) {
        this.userId = userId;
        this.areacode = areacode;
    }

    @Override
    public String toString() {
        return "MetaData{" +
                "userId='" + userId + '\'' +
                ",area_code='" + areacode + '\'' +
                '}';
    }
}
