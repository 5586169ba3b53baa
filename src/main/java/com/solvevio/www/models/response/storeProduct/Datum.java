/*
 * Holds one product entry from a store product listing as Gson maps it from JSON. Each public
 * field is bound to a snake_case key by @SerializedName, and the getters and toString only read
 * those fields back.
 */
package com.solvevio.www.models.response.storeProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("guid")
    @Expose
    public String guid;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * The price stays the String the JSON carried, so a caller must parse it before any
     * arithmetic.
     */
    @SerializedName("sprice")
    @Expose
    public String sprice;
    @SerializedName("points_required")
    @Expose
    public String pointsRequired;
    /**
     * This is a boxed Long rather than long, so the getter can return null when the value is
     * missing. Unboxing it without a check would then throw.
     */
    @SerializedName("available_qty")
    @Expose
    public Long availableQty;
    @SerializedName("max_discount_upto")
    @Expose
    public Long maxDiscountUpto;
    @SerializedName("image")
    @Expose
    public String image;

    /**
     * Assigns each argument as given, with no checks or defaults, so nulls pass straight through
     * to the getters.
     */
    public Datum(String guid, String name, String sprice, String pointsRequired, Long availableQty, Long maxDiscountUpto,
                 String image) {
        this.guid = guid;
        this.name = name;
        this.sprice = sprice;
        this.pointsRequired = pointsRequired;
        this.availableQty = availableQty;
        this.maxDiscountUpto = maxDiscountUpto;
        this.image = image;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getSprice() {
        return sprice;
    }

    public String getPointsRequired() {
        return pointsRequired;
    }

    public Long getAvailableQty() {
        return availableQty;
    }

    public Long getMaxDiscountUpto() {
        return maxDiscountUpto;
    }

    public String getImage() {
        return image;
    }


    @Override
    public String toString() {
        // Quotes wrap guid, name, sprice and image only, while pointsRequired and the two Long
        // fields print bare.
        return "Datum{" +
                "guid='" + guid + '\'' +
                ", name='" + name + '\'' +
                ", sprice='" + sprice + '\'' +
                ", pointsRequired=" + pointsRequired +
                ", availableQty=" + availableQty +
                ", maxDiscountUpto=" + maxDiscountUpto +
                ", image='" + image + '\'' +
                '}';
    }
}
