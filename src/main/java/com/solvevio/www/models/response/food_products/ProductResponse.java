/*
 * Carries the food product listing that Gson reads from JSON: a time string, numeric start and end
 * times, and the lists of products and addons. Callers read everything through the getters or the
 * public fields, and nothing is computed here.
 */
package com.solvevio.www.models.response.food_products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductResponse {
    /**
     * The current time is text while start and end times are Integers; no conversion happens in
     * this class.
     */
    @SerializedName("current_time")
    @Expose
    public String currentTime;
    @SerializedName("start_time")
    @Expose
    public Integer startTime;
    @SerializedName("end_time")
    @Expose
    public Integer endTime;
    /**
     * The empty list is never seen: the constructor overwrites it, and Gson skips initializers, so
     * a missing "products" key gives null.
     */
    @SerializedName("products")
    @Expose
    public List<Product> products = new ArrayList<>();

    @SerializedName("addons")
    @Expose
    public List<Addon> addons = new ArrayList<>();

    public ProductResponse(String currentTime,
                           Integer startTime,
                           Integer endTime,
                           List<Product> products,
                           List<Addon> addons) {
        this.currentTime = currentTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.products = products;
        this.addons = addons;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public Integer getStartTime() {
        return startTime;
    }

    public Integer getEndTime() {
        return endTime;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<Addon> getAddons() {
        return addons;
    }

    @Override
    public String toString() {
        return "ProductResponse{" +
                "currentTime='" + currentTime + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", products=" + products +
                ", addons=" + addons +
                '}';
    }
}
