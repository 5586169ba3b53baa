/*
 * Wraps the product search filter under the JSON key metaData. The private field has no setter, so
 * the wrapper cannot be pointed at another filter after construction, though the filter's public
 * fields stay changeable.
 */
package com.solvevio.www.models.request.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductRequest {

    @SerializedName("metaData")
    @Expose
    private MetaData metaData;

    public ProductRequest(MetaData metaData){
        this.metaData=metaData;
    }

    @Override
    public String toString() {
        return "ProductDetailRequest" +
                "{metaData=" + metaData +
                '}';
    }
}
