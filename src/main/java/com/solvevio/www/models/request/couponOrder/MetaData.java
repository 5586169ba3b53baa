/*
 * Parameters for a coupon order: the user, the area, the payable amount, the pmode value and the
 * discount details, all carried as strings.
 */
package com.solvevio.www.models.request.couponOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {
    @Expose
    @SerializedName("user_id")
    public String userId;

    @Expose
    @SerializedName("area_code")
    public String areaCode;

    /**
     * Amounts such as payable and discount are strings, so no arithmetic or format check happens
     * here; a value like "120.50" is sent as given.
     */
    @Expose
    @SerializedName("payable")
    public String payable;

    @Expose
    @SerializedName("pmode")
    public String pmode;

    @Expose
    @SerializedName("discount")
    public String discount;

    @Expose
    @SerializedName("available_points")
    public String availablePoints;

    @Expose
    @SerializedName("discount_applied")
    public String discountApplied;

    /**
     * Seven String parameters in a fixed order: user, area, payable, pmode, discount, available
     * points, discount applied; a swap still compiles, so match this order at every call.
     */
    public MetaData(String userId, String areaCode, String payable, String pmode, String discount, String availablePoints, String discountApplied) {
        this.userId = userId;
        this.areaCode = areaCode;
        this.payable = payable;
        this.pmode = pmode;
        this.discount = discount;
        this.availablePoints = availablePoints;
        this.discountApplied = discountApplied;
    }

    @Override
    public String toString() {
        return "MetaData{" +
                "userId='" + userId + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", payable='" + payable + '\'' +
                ", pmode='" + pmode + '\'' +
                ", discount='" + discount + '\'' +
                ", availablePoints='" + availablePoints + '\'' +
                ", discountApplied='" + discountApplied + '\'' +
                '}';
    }
}
