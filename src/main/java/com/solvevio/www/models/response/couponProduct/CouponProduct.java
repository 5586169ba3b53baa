/*
 * Wraps a list of coupon entries as Datum objects with a total page count, read by Gson from the
 * "data" and "total_pages" keys; with no no-argument constructor, Gson skips initializers, so a
 * missing key leaves its field null.
 */
package com.solvevio.www.models.response.couponProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponProduct {
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;
    @SerializedName("total_pages")
    @Expose
    public Integer totalPages;

    public CouponProduct(List<Datum> data, Integer totalPages) {
        this.data = data;
        this.totalPages = totalPages;
    }

    public List<Datum> getData() {
        return data;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    @Override
    public String toString() {
        return "CouponProduct{" +
                "data=" + data +
                ", totalPages=" + totalPages +
                '}';
    }
}
