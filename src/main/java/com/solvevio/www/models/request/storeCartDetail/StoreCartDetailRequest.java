/*
 * Wraps a cart-detail MetaData under the JSON key metaData. With user "7" and area "A1", Gson
 * gives {"metaData":{"user_id":"7","area_code":"A1"}}.
 */
package com.solvevio.www.models.request.storeCartDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreCartDetailRequest {
    @SerializedName("metaData")
    @Expose
    public MetaData metaData;

    public StoreCartDetailRequest(MetaData metaData) {
        this.metaData = metaData;
    }

    /**
     * Prints the nested MetaData through that object's own toString.
     */
    @Override
    public String toString() {
        return "MetaData{" +
                "metaData=" + metaData +
                '}';
    }
}
