/*
 * Parameters for a coupon check: the user id and the coupon code, both strings sent under user_id
 * and coupon_code.
 */
package com.solvevio.www.models.request.couponCheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {
    @Expose
    @SerializedName("user_id")
    public String userId;

    @Expose
    @SerializedName("coupon_code")
    public String couponCode;

    /**
     * The code is stored unchanged, so any trimming or case change must happen before this call.
     */
    public MetaData(String userId, String couponCode) {
        this.userId = userId;
        this.couponCode = couponCode;
    }

    @Override
    public String toString() {
        return "MetaData{" +
                "userId='" + userId + '\'' +
                ", couponCode='" + couponCode + '\'' +
                '}';
    }
}
