/*
 * Inner fields for the add-product-to-cart body, holding area_code, user_id, qty and product_id as
 * strings, so a quantity of 3 goes out as "3".
 */
package com.solvevio.www.models.request.addProductToCart;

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
     * All four parameters are Strings, so the compiler cannot catch a swapped order; with Gson's
     * defaults a null argument drops its key from the JSON.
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
