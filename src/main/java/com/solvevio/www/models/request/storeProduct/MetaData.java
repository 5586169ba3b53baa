/*
 * Holds the product-list query that Gson writes inside a StoreProductRequest: area, page number,
 * sort option and category, each under the snake_case key shown in its annotation.
 */
package com.solvevio.www.models.request.storeProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {
    @SerializedName( "area_code" )
    @Expose
    public String areaCode;
    /**
     * This is a boxed Long, so it can be null. Gson skips null fields by default, so a null page
     * is left out of the JSON rather than sent as null.
     */
    @SerializedName( "page_no" )
    @Expose
    public Long pageNo;
    @SerializedName( "sorting" )
    @Expose
    public String sorting;
    @SerializedName( "category_code" )
    @Expose
    public String category_code;

    public MetaData( String areaCode, Long pageNo, String sorting,String category_code ) {
        this.areaCode = areaCode;
        this.pageNo = pageNo;
        this.sorting = sorting;
        this.category_code = category_code;
    }

    public String getAreaCode(  ) {
        return areaCode;
    }

    public Long getPageNo(  ) {
        return pageNo;
    }

    public String getSorting(  ) {
        return sorting;
    }

    @Override
    public String toString(  ) {
        return "MetaData{" +
                "areaCode='" + areaCode + '\'' +
                ", pageNo=" + pageNo +
                ", sorting='" + sorting + '\'' +
                ", category_code='" + category_code + '\'' +
                '}';
    }
}
