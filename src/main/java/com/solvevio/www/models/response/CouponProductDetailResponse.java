/*
 * Holds one coupon product's vendor, price, discounted price, description, available quantity and
 * image, all as Strings. Gson fills them from snake_case keys, or the seven-argument constructor
 * sets them directly. The class has getters but no setters.
 */
package com.solvevio.www.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponProductDetailResponse {
    @SerializedName("guid")
    @Expose
    public String guid;
    @SerializedName("vendor_name")
    @Expose
    public String vendorName;
    /**
     * sprice and with_discount are text, so they must be parsed before comparing. Compared as
     * Strings, "120" sorts before "99" because '1' comes before '9'.
     */
    @SerializedName("sprice")
    @Expose
    public String sprice;
    @SerializedName("with_discount")
    @Expose
    public String withDiscount;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * available_qty is a String here, unlike the Integer in ProductDetailResponse, so "0" must be
     * parsed before a stock check.
     */
    @SerializedName("available_qty")
    @Expose
    public String availableQty;
    @SerializedName("image")
    @Expose
    public String image;

    /**
     * Arguments are assigned in field declaration order, with image last. All seven are Strings,
     * so swapped arguments still compile.
     */
    public CouponProductDetailResponse(String guid, String vendorName, String sprice, String withDiscount, String description, String availableQty, String image) {
        this.guid = guid;
        this.vendorName = vendorName;
        this.sprice = sprice;
        this.withDiscount = withDiscount;
        this.description = description;
        this.availableQty = availableQty;
        this.image = image;
    }


    public String getImage() {
        return image;
    }

    public String getAvailableQty() {
        return availableQty;
    }


    public String getDescription() {
        return description;
    }

    public String getWithDiscount() {
        return withDiscount;
    }

    public String getSprice() {
        return sprice;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getGuid() {
        return guid;
    }

    @Override
    public String toString() {
        return "CouponProductDetailResponse{" +
                "guid='" + guid + '\'' +
                ", vendorName='" + vendorName + '\'' +
                ", sprice='" + sprice + '\'' +
                ", withDiscount='" + withDiscount + '\'' +
                ", description='" + description + '\'' +
                ", availableQty='" + availableQty + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
