/*
 * Wraps a product-list MetaData under the key metaData. The field is private and has no getter, so
 * in this class it is read only by Gson reflection or by toString.
 */
package com.solvevio.www.models.request.storeProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreProductRequest {
    @SerializedName("metaData")
    @Expose
    private MetaData metaData;

    public StoreProductRequest( MetaData metaData) {
        this.metaData = metaData;
    }

    @Override
    public String toString() {
        return "ProductDetailRequest{" +
                "metaData=" + metaData +
                '}';
    }
}
