/*
 * Body for adding a product to the cart; Gson writes the four-field MetaData of this same package
 * as a nested object under the key metaData.
 */
package com.solvevio.www.models.request.addProductToCart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToCartRequest {
    @Expose
    @SerializedName("metaData")
    public MetaData metaData;

    public AddToCartRequest(MetaData metaData) {
        this.metaData = metaData;
    }

    @Override
    public String toString() {
        return "AddToCartRequest{" +
                "metaData=" + metaData +
                '}';
    }
}
