/*
 * Body for fetching cart details: wraps this package's MetaData, holding user and area, and Gson
 * writes it under the key metaData.
 */
package com.solvevio.www.models.request.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartDetail {
    @Expose
    @SerializedName("metaData")
    public MetaData metaData;

    public CartDetail(MetaData metaData) {
        this.metaData = metaData;
    }

    @Override
    public String toString() {
        return "CartDetail{" +
                "metaData=" + metaData +
                '}';
    }
}
