/*
 * Top-level body for the add-coupon-to-cart call: Gson writes the MetaData of this same package as
 * a nested object under the key metaData, giving {"metaData":{...}}.
 */
package com.solvevio.www.models.request.addCouponToCart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCouponToCartRequest {
    @Expose
    @SerializedName("metaData")
    public MetaData metaData;

    public AddCouponToCartRequest(MetaData metaData) {
        this.metaData = metaData;
    }

    @Override
    public String toString() {
        return "AddCouponToCartRequest{" +
                "metaData=" + metaData +
                '}';
    }
}
