/*
 * Parameters for the coupon cart-detail call, user_id then area_code as strings; the keys match
 * those of the cart package's MetaData.
 */
package com.solvevio.www.models.request.couponCartDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {
    @Expose
    @SerializedName("user_id")
    public String userId;

    @Expose
    @SerializedName("area_code")
    public String areacode;

    /**
     * Constructor order is user id first, area code second; both are Strings, so a swap still
     * compiles.
     */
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
