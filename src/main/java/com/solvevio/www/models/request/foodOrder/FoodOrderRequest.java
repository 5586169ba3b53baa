/*
 * Wraps a food order's fields in one object under the JSON key metaData, the body shape Gson
 * produces from its single exposed field.
 */
package com.solvevio.www.models.request.foodOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoodOrderRequest {

    @SerializedName("metaData")
    @Expose
    public MetaData metaData;

    public FoodOrderRequest(MetaData metaData){
        this.metaData=metaData;
    }

    @Override
    public String toString() {
        return "MetaData" +
                "{metaData=" + metaData +
                '}';
    }
}
