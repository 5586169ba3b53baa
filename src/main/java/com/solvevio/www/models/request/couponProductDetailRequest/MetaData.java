/*
 * Carries the two keys that pick one coupon product, an area code and a product code, which Gson
 * writes as area_code and product_code.
 */
package com.solvevio.www.models.request.couponProductDetailRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {

    @SerializedName("area_code")
    @Expose
    public String areaCode;

    @SerializedName("product_code")
    @Expose
    public String productCode;

    /**
     * Both values are stored as passed, with no check for null or empty strings.
     */
    public MetaData(String areaCode, String productCode) {
        this.areaCode = areaCode;
        this.productCode = productCode;
    }

    @Override
    public String toString() {
        return "MetaData" +
                "{areaCode='" + areaCode + '\'' +
                ", productCode='" + productCode + '\'' +
                '}';
    }
}
