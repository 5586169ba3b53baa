/*
 * Wraps an add-to-cart MetaData under the JSON key metaData, so Gson produces
 * {"metaData":{"area_code":..,"user_id":..,"qty":..,"product_id":..}}.
 */
package com.solvevio.www.models.request.storeToCart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreToCartRequest {
    @SerializedName("metaData")
    @Expose
    public MetaData metaData;

    public StoreToCartRequest(MetaData metaData) {
        this.metaData = metaData;
    }

    @Override
    public String toString() {
        return "MetaData{" +
                "metaData=" + metaData +
                '}';
    }
}
