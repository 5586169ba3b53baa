/*
 * Holds the food cart summary, including VAT, charges, line items and a delivery address, that
 * Gson fills from the keys named in its annotations or that code builds through the constructor.
 * Unlike the coupon cart, amountPay is an Integer here, so the same key parses differently in the
 * two classes. Gson skips the constructor and initializers, leaving the field for any missing key
 * null.
 */
package com.solvevio.www.models.response.foodCartDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoodCartDetailResponse {
    @SerializedName("vat_total")
    @Expose
    public Integer vatTotal;
    @SerializedName("cart_items")
    @Expose
    public Integer cartItems;
    @SerializedName("total_items")
    @Expose
    public String totalItems;
    @SerializedName("total_amount")
    @Expose
    public String totalAmount;
    /**
     * An Integer here but a String in the coupon cart response; Gson accepts "120" for both, yet
     * "120.5" fails only here.
     */
    @SerializedName("amount_pay")
    @Expose
    public Integer amountPay;
    @SerializedName("charges")
    @Expose
    public Integer charges;
    @SerializedName("items")
    @Expose
    public List<Item> items = null;
    /**
     * Nested object parsed as the DeliveryAddress type; null when the key is missing or holds JSON
     * null.
     */
    @SerializedName("delivery_address")
    @Expose
    public DeliveryAddress deliveryAddress;

    public FoodCartDetailResponse(Integer vatTotal,
                                  Integer cartItems, String totalItems,
                                  String totalAmount, Integer amountPay, Integer charges,
                                  List<Item> items, DeliveryAddress deliveryAddress) {
        this.vatTotal = vatTotal;
        this.cartItems = cartItems;
        this.totalItems = totalItems;
        this.totalAmount = totalAmount;
        this.amountPay = amountPay;
        this.charges = charges;
        this.items = items;
        this.deliveryAddress = deliveryAddress;
    }

    public Integer getVatTotal() {
        return vatTotal;
    }

    public Integer getCartItems() {
        return cartItems;
    }

    public String getTotalItems() {
        return totalItems;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public Integer getAmountPay() {
        return amountPay;
    }

    public Integer getCharges() {
        return charges;
    }

    public List<Item> getItems() {
        return items;
    }

    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    @Override
    public String toString() {
        // The nested items and deliveryAddress print through their own toString calls.
        return "FoodCartDetailResponse{" +
                "vatTotal=" + vatTotal +
                ", cartItems=" + cartItems +
                ", totalItems='" + totalItems + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", amountPay=" + amountPay +
                ", charges=" + charges +
                ", items=" + items +
                ", deliveryAddress=" + deliveryAddress +
                '}';
    }
}
