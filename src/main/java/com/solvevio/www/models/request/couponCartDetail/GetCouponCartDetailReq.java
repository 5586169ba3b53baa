/*
 * Body for the coupon cart-detail call; it nests this package's MetaData under metaData, giving
 * the same JSON shape as the cart package's request.
 */
package com.solvevio.www.models.request.couponCartDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCouponCartDetailReq {

    @Expose
    @SerializedName("metaData")
    public MetaData metaData;

    public GetCouponCartDetailReq(MetaData metaData) {
        this.metaData = metaData;
    }

    @Override
    public String toString() {
        return "GetCouponCartDetailReq{" +
                "metaData=" + metaData +
                '}';
    }
}
