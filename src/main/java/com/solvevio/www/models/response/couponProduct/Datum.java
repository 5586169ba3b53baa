/*
 * Describes one coupon entry in a CouponProduct list, bound by Gson to the JSON keys named in its
 * annotations or built through the constructor. sprice, pointsRequired, couponValue and
 * availableQty are held as Strings exactly as read, while maxDiscountUpto alone is an Integer.
 * Gson skips the constructor here, so any missing key leaves its field null.
 */
package com.solvevio.www.models.response.couponProduct;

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
     * Kept as text, so callers needing arithmetic must parse it themselves; a Gson String field
     * also takes a bare JSON number and stores its text.
     */
    @SerializedName("sprice")
    @Expose
    public String sprice;
    @SerializedName("points_required")
    @Expose
    public String pointsRequired;
    @SerializedName("coupon_value")
    @Expose
    public String couponValue;

    @SerializedName("available_qty")
    @Expose
    public String availableQty;

    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("vendor_name")
    @Expose
    public String vendorName;

    /**
     * Unlike the other values this is an Integer, so a fractional JSON value fails the whole
     * parse.
     */
    @SerializedName("max_discount_upto")
    @Expose
    public Integer maxDiscountUpto;

    public Datum(String guid,
                 String name,
                 String sprice,
                 String pointsRequired,
                 String couponValue,
                 String availableQty,
                 String image,
                 String vendorName,
                 Integer maxDiscountUpto) {

        this.guid = guid;
        this.name = name;
        this.sprice = sprice;
        this.pointsRequired = pointsRequired;
        this.couponValue = couponValue;
        this.availableQty = availableQty;
        this.image = image;
        this.vendorName = vendorName;
        this.maxDiscountUpto = maxDiscountUpto;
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

    public String getCouponValue() {
        return couponValue;
    }

    public String getAvailableQty() {
        return availableQty;
    }

    public String getImage() {
        return image;
    }

    public String getVendorName() {
        return vendorName;
    }

    public Integer getMaxDiscountUpto() {
        return maxDiscountUpto;
    }

    @Override
    public String toString() {
        // A null maxDiscountUpto prints unquoted as maxDiscountUpto=null, while null Strings print
        // as 'null' in quotes.
        return "Datum{" +
                "guid='" + guid + '\'' +
                ", name='" + name + '\'' +
                ", sprice='" + sprice + '\'' +
                ", pointsRequired='" + pointsRequired + '\'' +
                ", couponValue='" + couponValue + '\'' +
                ", availableQty='" + availableQty + '\'' +
                ", image='" + image + '\'' +
                ", vendorName='" + vendorName + '\'' +
                ", maxDiscountUpto=" + maxDiscountUpto +
                '}';
    }
}
