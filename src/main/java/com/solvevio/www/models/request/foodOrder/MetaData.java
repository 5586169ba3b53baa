/*
 * Holds what one food order sends: user and area, amounts and pmode, a coupon code, delivery date
 * and spicy level, then contact and address details. Every value is a String, so numbers and dates
 * must already be formatted by the caller, and Gson writes them as JSON strings. The constructor
 * is the one place in this code that fills all fourteen fields.
 */
package com.solvevio.www.models.request.foodOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {

    @SerializedName("user_id")
    @Expose
    public String userId;

    @SerializedName("area_code")
    @Expose
    public String areaCode;

    /**
     * Kept as text, not a number, so 12.5 goes out as "12.5" in quotes; any rounding has to happen
     * before construction.
     */
    @SerializedName("payable")
    @Expose
    public String payable;

    @SerializedName("pmode")
    @Expose
    public String pmode;

    @SerializedName("discount")
    @Expose
    public String discount;

    @SerializedName("coupon_code")
    @Expose
    public String couponCode;

    /**
     * The JSON key is deliverydate with no underscore, unlike the other snake_case keys; the
     * annotation string, not the field name, sets what is sent.
     */
    @SerializedName("deliverydate")
    @Expose
    public String deliverydate;

    @SerializedName("spicy_level")
    @Expose
    public String spicyLevel;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("address")
    @Expose
    public String address;

    @SerializedName("city")
    @Expose
    public String city;

    @SerializedName("pincode")
    @Expose
    public String pincode;

    @SerializedName("area")
    @Expose
    public String area;

    /**
     * Takes fourteen String parameters in a row, so swapping two, such as discount and couponCode,
     * still compiles; callers must keep this exact order.
     */
    public MetaData(String userId, String areaCode, String payable, String pmode, String discount, String couponCode, String deliverydate, String spicyLevel, String name, String email, String address, String city, String pincode, String area) {
        this.userId = userId;
        this.areaCode = areaCode;
        this.payable = payable;
        this.pmode = pmode;
        this.discount = discount;
        this.couponCode = couponCode;
        this.deliverydate = deliverydate;
        this.spicyLevel = spicyLevel;
        this.name = name;
        this.email = email;
        this.address = address;
        this.city = city;
        this.pincode = pincode;
        this.area = area;
    }

    /**
     * Gson reads the fields directly, so this text can change without affecting the request body.
     */
    @Override
    public String toString() {
        return "FoodOrderRequest" +
                "{userId='" + userId + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", payable='" + payable + '\'' +
                ", pmode='" + pmode + '\'' +
                ", discount='" + discount + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", deliverydate='" + deliverydate + '\'' +
                ", spicyLevel='" + spicyLevel + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", pincode='" + pincode + '\'' +
                ", area='" + area + '\'' +
                '}';
    }
}
