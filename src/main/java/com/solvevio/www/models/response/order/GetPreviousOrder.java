/*
 * Gson model for one past order parsed from JSON. Each field is bound to its snake_case key by
 * @SerializedName, and @Expose keeps it in play when Gson is built to require exposure. Dates,
 * amounts and statuses arrive as strings, and the getters return them unchanged. ordered_items is
 * read as a list of OrderedItems.
 */
package com.solvevio.www.models.response.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetPreviousOrder {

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
    @SerializedName("order_status")
    @Expose
    public String orderStatus;
    /**
     * Starts as an empty list, and that list survives when the key is absent because Gson runs the
     * implicit no-argument constructor; an explicit JSON null replaces it with null.
     */
    @SerializedName("ordered_items")
    @Expose
    public java.util.List<OrderedItems> orderedItems = new ArrayList<>();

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

    public String getOrderStatus() {
        return orderStatus;
    }

    public List<OrderedItems> getOrderedItems() {
        return orderedItems;
    }

    /**
     * Each list element is printed by OrderedItems.toString.
     */
    @Override
    public String toString() {
        return "GetPreviousOrder{" +
                "orderId='" + orderId + '\'' +
                ", orderedOn='" + orderedOn + '\'' +
                ", discount='" + discount + '\'' +
                ", total='" + total + '\'' +
                ", paymentMode='" + paymentMode + '\'' +
                ", orderType='" + orderType + '\'' +
                ", orderStatus=" + orderStatus +
                ", orderedItems=" + orderedItems +
                '}';
    }
}
