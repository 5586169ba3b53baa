/*
 * Body for placing a coupon order; Gson nests the seven-field MetaData of this same package under
 * the key metaData.
 */
package com.solvevio.www.models.request.couponOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponOrderRequest {
    @Expose
    @SerializedName("metaData")
    public MetaData metaData;

    public CouponOrderRequest(MetaData metaData) {
        this.metaData = metaData;
    }

    @Override
    public String toString() {
        return "CouponOrderRequest{" +
                "metaData=" + metaData +
                '}';
    }
}
