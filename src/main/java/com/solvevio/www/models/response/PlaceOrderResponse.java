/*
 * Holds an order-placement result, mapped by Gson from status, order_id, message and amount_pay or
 * set through the constructor.
 */
package com.solvevio.www.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceOrderResponse {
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
     * The amount is an Integer, so a whole number such as 250 parses but 250.5 does not. A missing
     * key gives null.
     */
    @SerializedName("amount_pay")
    @Expose
    public Integer amountPay;

    public PlaceOrderResponse(String status, String orderId, String message, Integer amountPay) {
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
}
