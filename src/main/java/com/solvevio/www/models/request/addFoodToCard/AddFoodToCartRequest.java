/*
 * Body for adding a food item to the cart; Gson nests the MetaData from this same package, which
 * adds a spicy level, under the key metaData.
 */
package com.solvevio.www.models.request.addFoodToCard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddFoodToCartRequest {
    @Expose
    @SerializedName("metaData")
    public MetaData metaData;

    public AddFoodToCartRequest(MetaData metaData) {
        this.metaData = metaData;
    }

    @Override
    public String toString() {
        return "AddFoodToCartRequest{" +
                "metaData=" + metaData +
                '}';
    }
}
