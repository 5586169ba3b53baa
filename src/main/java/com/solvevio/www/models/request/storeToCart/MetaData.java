/*
 * Describes one add-to-cart action (area, user, quantity and product) that Gson writes inside the
 * metaData object of a StoreToCartRequest.
 */
package com.solvevio.www.models.request.storeToCart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {
    @SerializedName("area_code")
    @Expose
    public String areaCode;
    @SerializedName("user_id")
    @Expose
    public String userId;
    /**
     * The quantity is a String, so Gson sends it quoted: a qty of "2" becomes "qty":"2" rather
     * than the number 2.
     */
    @SerializedName("qty")
    @Expose
    public String qty;
    @SerializedName("product_id")
    @Expose
    public String productId;

    public MetaData(String areaCode, String userId, String qty, String productId) {
        this.areaCode = areaCode;
        this.userId = userId;
        this.qty = qty;
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "StoreToCartRequest{" +
                "areaCode='" + areaCode + '\'' +
                ", userId='" + userId + '\'' +
                ", qty='" + qty + '\'' +
                ", productId='" + productId + '\'' +
                '}';
    }
}
