/*
 * Body for listing coupon categories; Gson writes the area-only MetaData of this same package as a
 * nested object under the key metaData.
 */
package com.solvevio.www.models.request.couponCategories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCouponCategoriesRequest {

    @Expose
    @SerializedName("metaData")
    public MetaData metaData;

    public GetCouponCategoriesRequest(MetaData metaData) {
        this.metaData = metaData;
    }

    @Override
    public String toString() {
        return "GetCouponCategoriesRequest{" +
                "metaData=" + metaData +
                '}';
    }
}
