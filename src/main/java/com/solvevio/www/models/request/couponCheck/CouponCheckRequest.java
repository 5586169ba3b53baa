/*
 * Body for checking a coupon code; Gson writes this package's MetaData, holding the user id and
 * the code, as a nested object under metaData.
 */
package com.solvevio.www.models.request.couponCheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponCheckRequest {
    @Expose
    @SerializedName("metaData")
    public MetaData metaData;

    public CouponCheckRequest(MetaData metaData) {
        this.metaData = metaData;
    }

    @Override
    public String toString() {
        return "CouponCheckRequest{" +
                "metaData=" + metaData +
                '}';
    }
}
