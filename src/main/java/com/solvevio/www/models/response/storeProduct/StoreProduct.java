/*
 * Wraps one page of store products. Gson fills data with the Datum entries under "data" and
 * totalPages from "total_pages", and the getters return them as they are.
 */
package com.solvevio.www.models.response.storeProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreProduct {

    @SerializedName("data")
    @Expose
    public List<Datum> data = null;
    @SerializedName("total_pages")
    @Expose
    public Long totalPages;

    public StoreProduct(List<Datum> data, Long totalPages) {

        this.data = data;
        this.totalPages = totalPages;
    }

    public List<Datum> getData() {
        return data;
    }


    public Long getTotalPages() {
        return totalPages;
    }

    @Override
    public String toString() {
        return "StoreProduct{" +
                "data=" + data +
                ", totalPages=" + totalPages +
                '}';
    }
}
