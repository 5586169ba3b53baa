/*
 * Carries the user id and area code that Gson serializes as user_id and area_code inside the
 * metaData object of a StoreCartDetailRequest.
 */
package com.solvevio.www.models.request.storeCartDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData{
    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("area_code")
    @Expose
    public String areacode;

    public MetaData(String userId, String areacode) {
        this.userId = userId;
        this.areacode = areacode;
    }

    /**
     * The log text is labelled StoreCartDetailRequest and prints the area under its wire key
     * area_code.
     */
    @Override
    public String toString() {
        return "StoreCartDetailRequest{" +
                "userId='" + userId + '\'' +
                ",area_code='" + areacode + '\'' +
                '}';
    }
}
