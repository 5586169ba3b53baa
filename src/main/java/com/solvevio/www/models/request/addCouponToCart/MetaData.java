/*
 * Inner fields for the add-coupon-to-cart body; all four values are strings, so Gson writes a
 * quantity of 2 as "2", not as a number.
 */
package com.solvevio.www.models.request.addCouponToCart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {
    @Expose
    @SerializedName("area_code")
    public String areaCode;

    @Expose
    @SerializedName("user_id")
    public String userId;

    @Expose
    @SerializedName("qty")
    public String qty;

    @Expose
    @SerializedName("product_id")
    public String productId;

    /**
     * Arguments are stored unchanged, with no checks; with Gson's default settings any field left
     * null is omitted from the JSON.
     */
    public MetaData(String areaCode, String userId, String qty, String productId) {
        this.areaCode = areaCode;
        this.userId = userId;
        this.qty = qty;
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "MetaData{" +
                "areaCode='" + areaCode + '\'' +
                ", userId='" + userId + '\'' +
                ", qty='" + qty + '\'' +
                ", productId='" + productId + '\'' +
                '}';
    }
}
