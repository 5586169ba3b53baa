/*
 * Holds the filter for a coupon product listing: user, category, sort order, page number and area,
 * each written by Gson under the snake_case key on its annotation. All five fields are filled
 * through the constructor and stay public, so they can be changed afterwards.
 */
package com.solvevio.www.models.request.couponProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {

    @SerializedName("user_id")
    @Expose
    public String userId;

    @SerializedName("category_code")
    @Expose
    public String categoryCode;


    @SerializedName("sorting")
    @Expose
    public String sorting;

    /**
     * A boxed Long, so the page number can be null; default Gson settings then leave page_no out
     * instead of sending 0.
     */
    @SerializedName("page_no")
    @Expose
    public Long pageNo;

    @SerializedName("area_code")
    @Expose
    public String areaCode;

    /**
     * The parameter order differs from the field order, with areaCode first and userId last. All
     * but pageNo are Strings, so swapped arguments still compile.
     */
    public MetaData(String areaCode, String categoryCode, String sorting, Long pageNo, String userId){
        this.userId=userId;
        this.categoryCode=categoryCode;
        this.sorting=sorting;
        this.pageNo=pageNo;
        this.areaCode=areaCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getSorting() {
        return sorting;
    }

    public Long getPageNo() {
        return pageNo;
    }

    /**
     * Gson builds the JSON from the annotated fields, not from this text, so changing it leaves
     * the request body unchanged.
     */
    @Override
    public String toString() {
        return "MetaData" +
                "{userId='" + userId + '\'' +
                ", categoryCode='" + categoryCode + '\'' +
                ", sorting='" + sorting + '\'' +
                ", area_code='" + areaCode + '\'' +
                ", pageNo=" + pageNo +
                '}';
    }
}
