/*
 * Carries the area code and product code that pick one product, which Gson writes as area_code and
 * product_code. Both fields are private and are set only in the constructor.
 */
package com.solvevio.www.models.request.productDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {

    @SerializedName("area_code")
    @Expose
    private String areaCode;

    @SerializedName("product_code")
    @Expose
    private String productCode;

    public MetaData(String areaCode, String productCode){
        this.areaCode=areaCode;
        this.productCode=productCode;
    }

    @Override
    public String toString() {
        return "MetaData" +
                "{areaCode='" + areaCode + '\'' +
                ", productCode='" + productCode + '\'' +
                '}';
    }
}
