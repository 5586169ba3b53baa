/*
 * Gson model with the same order-level keys as GetPreviousOrder, minus order_status, but with
 * ordered_items bound to a single OrderedItems object rather than a list. The JSON it reads must
 * therefore carry an object under ordered_items; an array there makes Gson throw a syntax
 * exception instead of filling the field. The constructor and getters only store and return
 * values, with no checks.
 */
package com.solvevio.www.models.response.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPreviousOrdersResponse {

    @SerializedName("order_id")
    @Expose
    public String orderId;
    @SerializedName("ordered_on")
    @Expose
    public String orderedOn;
    @SerializedName("discount")
    @Expose
    public String discount;
    @SerializedName("total")
    @Expose
    public String total;
    @SerializedName("payment_mode")
    @Expose
    public String paymentMode;
    @SerializedName("order_type")
    @Expose
    public String orderType;
    /**
     * Must be a JSON object; see GetPreviousOrder for the list form of the same key.
     */
    @SerializedName("ordered_items")
    @Expose
    public OrderedItems orderedItems;


    /**
     * Stores each argument as given. With no no-argument constructor, Gson builds instances
     * without calling this, so keys missing from the JSON leave their fields null.
     */
    public GetPreviousOrdersResponse(String orderId, String orderedOn, String discount, String total, String paymentMode,String orderType, OrderedItems orderedItems) {
        this.orderId = orderId;
        this.orderedOn = orderedOn;
        this.discount = discount;
        this.total = total;
        this.paymentMode = paymentMode;
        this.orderType = orderType;
        this.orderedItems = orderedItems;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderedOn() {
        return orderedOn;
    }

    public String getDiscount() {
        return discount;
    }

    public String getTotal() {
        return total;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getOrderType() {
        return orderType;
    }

    public OrderedItems getOrderedItems() {
        return orderedItems;
    }

    @Override
    public String toString() {
        return "GetPreviousOrdersResponse{" +
                "orderId='" + orderId + '\'' +
                ", orderedOn='" + orderedOn + '\'' +
                ", discount='" + discount + '\'' +
                ", total='" + total + '\'' +
                ", paymentMode='" + paymentMode + '\'' +
                ", orderType='" + orderType + '\'' +
                ", orderedItems=" + orderedItems +
                '}';
    }
}
