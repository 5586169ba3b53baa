/*
 * Wraps an order's fields in one object under the JSON key metaData, so the request body nests
 * every order value one level down.
 */
package com.solvevio.www.models.request.makeOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MakeOrderRequest {

    @SerializedName("metaData")
    @Expose
    public MetaData metaData;

    public MakeOrderRequest(MetaData metaData){
        this.metaData=metaData;
    }

    @Override
    public String toString() {
        return "MetaData" +
                "{metaData=" + metaData +
                '}';
    }
}
