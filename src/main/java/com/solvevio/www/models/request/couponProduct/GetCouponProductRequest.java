/*
 * Wraps a coupon product listing filter so Gson writes it as one nested object under the JSON key
 * metaData.
 */
package com.solvevio.www.models.request.couponProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCouponProductRequest {

    @SerializedName("metaData")
    @Expose
    public MetaData metaData;

    /**
     * Stores the reference as given; with default Gson settings a null metaData is left out of the
     * JSON.
     */
    public GetCouponProductRequest(MetaData metaData){
        this.metaData=metaData;
    }

    @Override
    public String toString() {
        return "GetCouponProductRequest" +
                "{metaData=" + metaData +
                '}';
    }
}
