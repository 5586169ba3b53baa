/*
 * Body for a category request by area; Gson reads the private metaData field by reflection and
 * writes it as a nested object under metaData.
 */
package com.solvevio.www.models.request.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryRequest {
    @Expose
    @SerializedName("metaData")
    private MetaData metaData;

    public CategoryRequest(MetaData metaData) {
        this.metaData = metaData;
    }

    @Override
    public String toString() {
        return "ProductDetailRequest{" +
                "metaData=" + metaData +
                '}';
    }
}
