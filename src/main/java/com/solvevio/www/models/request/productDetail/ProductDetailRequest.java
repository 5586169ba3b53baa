/*
 * Wraps one product's area and product code under the JSON key metaData. It has the same body
 * shape as CouponProdDetailReq but uses a separate MetaData type.
 */
package com.solvevio.www.models.request.productDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetailRequest {

    @SerializedName("metaData")
    @Expose
    private MetaData metaData;

    public ProductDetailRequest(MetaData metaData){
        this.metaData=metaData;
    }

    @Override
    public String toString() {
        return "ProductDetailRequest" +
                "{metaData=" + metaData +
                '}';
    }
}
