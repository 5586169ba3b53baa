/*
 * Read-only result of Gson parsing one area record with a name, a guid and coupons, store and food
 * values. There are no setters, so only Gson reflection fills these private fields.
 */
package com.solvevio.www.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AreaResponse {
    /**
     * All five fields are Strings, so a value sent as a JSON number arrives in its text form.
     */
    @SerializedName("coupons")
    @Expose
    private String coupons;
    @SerializedName("store")
    @Expose
    private String store;
    @SerializedName("food")
    @Expose
    private String food;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("guid")
    @Expose
    private String guid;

    @Override
    public String toString() {
        return "AreaResponse{" +
                "coupons='" + coupons + '\'' +
                ", store='" + store + '\'' +
                ", food='" + food + '\'' +
                ", name='" + name + '\'' +
                ", guid='" + guid + '\'' +
                '}';
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getFood() {
        return food;
    }

    public String getStore() {
        return store;
    }

    public String getCoupons() {
        return coupons;
    }
}
