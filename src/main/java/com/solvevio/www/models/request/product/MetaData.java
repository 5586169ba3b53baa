/*
 * Holds the search filter for a product listing: area, category, search term, sort order and page
 * number, which Gson writes under the snake_case key on each field.
 */
package com.solvevio.www.models.request.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {
    @SerializedName("area_code")
    @Expose
    public String areaCode;

    @SerializedName("category_code")
    @Expose
    public String categoryCode;

    @SerializedName("term")
    @Expose
    public String term;

    @SerializedName("sorting")
    @Expose
    public String sorting;

    /**
     * A boxed Long, so passing null leaves page_no out of the JSON under default Gson settings
     * instead of sending 0.
     */
    @SerializedName("page_no")
    @Expose
    public Long pageNo;

    /**
     * Follows the field order, with term between categoryCode and sorting. The coupon listing
     * constructor lacks term and puts userId last, so argument lists cannot be copied between
     * them.
     */
    public MetaData(String areaCode, String categoryCode, String term, String sorting, Long pageNo){
        this.areaCode=areaCode;
        this.categoryCode=categoryCode;
        this.term=term;
        this.sorting=sorting;
        this.pageNo=pageNo;
    }

    @Override
    public String toString() {
        return "MetaData" +
                "{area_code='" + areaCode + '\'' +
                ", categoryCode='" + categoryCode + '\'' +
                ", term='" + term + '\'' +
                ", sorting='" + sorting + '\'' +
                ", pageNo=" + pageNo +
                '}';
    }
}
