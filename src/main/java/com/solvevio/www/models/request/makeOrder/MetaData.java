/*
 * Holds the fields of one order: user and area, payable amount, pmode, discount, delivery time,
 * available points and an applied discount, then contact and address details. Compared with the
 * food order fields, it has no coupon code or spicy level but adds available_points and
 * discount_applied. All fourteen values are Strings, filled by one constructor and written by Gson
 * under the key on each field.
 */
package com.solvevio.www.models.request.makeOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {

    @SerializedName("user_id")
    @Expose
    public String userId;

    @SerializedName("area_code")
    @Expose
    public String areaCode;

    @SerializedName("payable")
    @Expose
    public String payable;

    @SerializedName("pmode")
    @Expose
    public String pmode;

    @SerializedName("discount")
    @Expose
    public String discount;

    /**
     * The key deliverytime has no underscore, while available_points and discount_applied do; the
     * annotation string, not the field name, decides the JSON key.
     */
    @SerializedName("deliverytime")
    @Expose
    public String deliverytime;

    /**
     * Points are sent as text, so a count of 150 goes out as "150" in quotes rather than as a JSON
     * number.
     */
    @SerializedName("available_points")
    @Expose
    public String availablePoints;

    @SerializedName("discount_applied")
    @Expose
    public String discountApplied;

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
     * The parameters follow the field order. All fourteen are Strings, so swapping discount and
     * discountApplied still compiles; callers must keep this order.
     */
    public MetaData(String userId, String areaCode, String payable, String pmode, String discount, String deliverytime, String availablePoints, String discountApplied, String name, String email, String address, String city, String pincode, String area) {
        this.userId = userId;
        this.areaCode = areaCode;
        this.payable = payable;
        this.pmode = pmode;
        this.discount = discount;
        this.deliverytime = deliverytime;
        this.availablePoints = availablePoints;
        this.discountApplied = discountApplied;
        this.name = name;
        this.email = email;
        this.address = address;
        this.city = city;
        this.pincode = pincode;
        this.area = area;
    }

    @Override
    public String toString() {
        return "MakeOrderRequest" +
                "{userId='" + userId + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", payable='" + payable + '\'' +
                ", pmode='" + pmode + '\'' +
                ", discount='" + discount + '\'' +
                ", deliverytime='" + deliverytime + '\'' +
                ", availablePoints='" + availablePoints + '\'' +
                ", discountApplied='" + discountApplied + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", pincode='" + pincode + '\'' +
                ", area='" + area + '\'' +
                '}';
    }
}
