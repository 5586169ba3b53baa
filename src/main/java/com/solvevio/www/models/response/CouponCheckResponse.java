/*
 * Holds the outcome of a coupon check: a status, a message, and charges and discount as text,
 * filled either by Gson or by the constructor.
 */
package com.solvevio.www.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponCheckResponse {
    /**
     * Charges and discount are Strings, so arithmetic needs parsing first. For example,
     * Double.parseDouble("50.00") gives 50.0. A null or non-numeric value must be handled before
     * that.
     */
    @SerializedName("charges")
    @Expose
    private String charges;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("message")
    @Expose
    private String message;

    public CouponCheckResponse(String charges, String status, String discount, String message) {
        this.charges = charges;
        this.status = status;
        this.discount = discount;
        this.message = message;
    }


    public String getCharges() {
        return charges;
    }

    public String getStatus() {
        return status;
    }

    public String getDiscount() {
        return discount;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "CouponCheckResponse{" +
                "charges='" + charges + '\'' +
                ", status='" + status + '\'' +
                ", discount='" + discount + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
