/*
 * Holds the result of placing a food order: status, order id, message and the amount to pay,
 * filled by Gson or by the constructor.
 */
package com.solvevio.www.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoodOrderResponse {
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("order_id")
    @Expose
    public String orderId;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * amount_pay is an Integer, so a fractional amount such as 149.50 makes Gson parsing fail. An
     * absent key leaves it null, so callers must check before unboxing.
     */
    @SerializedName("amount_pay")
    @Expose
    public Integer amountPay;

    public FoodOrderResponse(String status, String orderId, String message, Integer amountPay) {
        this.status = status;
        this.orderId = orderId;
        this.message = message;
        this.amountPay = amountPay;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMessage() {
        return message;
    }

    public Integer getAmountPay() {
        return amountPay;
    }

    @Override
    public String toString() {
        return "FoodOrderResponse{" +
                "status='" + status + '\'' +
                ", orderId='" + orderId + '\'' +
                ", message='" + message + '\'' +
                ", amountPay=" + amountPay +
                '}';
    }
}
