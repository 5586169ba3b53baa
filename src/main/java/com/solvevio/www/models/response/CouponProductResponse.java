/*
 * Holds one coupon product's guid, name, price, coupon value, available quantity, image and vendor
 * name, all as Strings. Gson fills them, or the constructor sets them, and getters read them back.
 */
package com.solvevio.www.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponProductResponse {
    @SerializedName("guid")
    @Expose
    public String guid;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("sprice")
    @Expose
    public String sprice;
    /**
     * Nothing here derives coupon_value from sprice or the reverse. Any difference between them
     * must be computed by the caller after parsing, for example "200" and "150" give 50.
     */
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
     * Takes seven String arguments in field order. Two swapped arguments compile without error, so
     * match call sites by position carefully.
     */
    public CouponProductResponse(String guid, String name, String sprice, String couponValue, String availableQty, String image, String vendorName) {
        this.guid = guid;
        this.name = name;
        this.sprice = sprice;
        this.couponValue = couponValue;
        this.availableQty = availableQty;
        this.image = image;
        this.vendorName = vendorName;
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

    @Override
    public String toString() {
        return "CouponProductResponse{" +
                "guid='" + guid + '\'' +
                ", name='" + name + '\'' +
                ", sprice='" + sprice + '\'' +
                ", couponValue='" + couponValue + '\'' +
                ", availableQty='" + availableQty + '\'' +
                ", image='" + image + '\'' +
                ", vendorName='" + vendorName + '\'' +
                '}';
    }
}
