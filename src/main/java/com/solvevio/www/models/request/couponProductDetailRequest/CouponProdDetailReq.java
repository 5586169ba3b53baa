/*
 * Wraps the area and product code of one coupon product under the JSON key metaData, with a getter
 * that returns the same stored instance.
 */
package com.solvevio.www.models.request.couponProductDetailRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponProdDetailReq {

    @SerializedName("metaData")
    @Expose
    public MetaData metaData;

    public CouponProdDetailReq(MetaData metaData){
        this.metaData=metaData;
    }


    public MetaData getMetaData() {
        return metaData;
    }
}
