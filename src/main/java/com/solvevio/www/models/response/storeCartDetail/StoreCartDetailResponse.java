/*
 * Gson model for a store cart summary: counts, money totals, points, the cart lines reusing the
 * foodCartDetail Item type, a DeliveryAddress, and totals after discount. Most amounts are
 * Integer, so their JSON values must be whole numbers; 12.50 under amount_pay fails the whole
 * parse. total_items and total_amount are strings and accept any text. No field is derived from
 * another here: every total comes from the server as sent.
 */
package com.solvevio.www.models.response.storeCartDetail;

import com.solvevio.www.models.response.foodCartDetail.Item;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StoreCartDetailResponse {

    @SerializedName("vat_total")
    @Expose
    public Integer vatTotal;
    /**
     * Integer count here, while totalItems below is a string; the two come from different keys.
     */
    @SerializedName("cart_items")
    @Expose
    public Integer cartItems;
    @SerializedName("total_items")
    @Expose
    public String totalItems;
    @SerializedName("total_amount")
    @Expose
    public String totalAmount;
    @SerializedName("amount_pay")
    @Expose
    public Integer amountPay;
    @SerializedName("charges")
    @Expose
    public Integer charges;
    @SerializedName("available_points")
    @Expose
    public Integer availablePoints;
    /**
     * The only constructor takes twelve arguments, so Gson allocates without running it or this
     * initializer. items is therefore null, not empty, when the key is absent.
     */
    @SerializedName("items")
    @Expose
    public List<Item> items = new ArrayList<>();
    @SerializedName("delivery_address")
    @Expose
    public DeliveryAddress deliveryAddress;
    @SerializedName("discount")
    @Expose
    public Integer discount;
    /**
     * Taken as sent; nothing here checks it against amountPay and discount.
     */
    @SerializedName("amount_pay_after_disc")
    @Expose
    public Integer amountPayAfterDisc;
    @SerializedName("charges_after_disc")
    @Expose
    public Integer chargesAfterDisc;

    /**
     * Assigns all twelve arguments in declared order. The items list is stored by reference, so
     * later changes to the caller's list show through getItems.
     */
    public StoreCartDetailResponse(Integer vatTotal, Integer cartItems, String totalItems, String totalAmount, Integer amountPay, Integer charges, Integer availablePoints, List<Item> items, DeliveryAddress deliveryAddress, Integer discount, Integer amountPayAfterDisc, Integer chargesAfterDisc) {
        this.vatTotal = vatTotal;
        this.cartItems = cartItems;
        this.totalItems = totalItems;
        this.totalAmount = totalAmount;
        this.amountPay = amountPay;
        this.charges = charges;
        this.availablePoints = availablePoints;
        this.items = items;
        this.deliveryAddress = deliveryAddress;
        this.discount = discount;
        this.amountPayAfterDisc = amountPayAfterDisc;
        this.chargesAfterDisc = chargesAfterDisc;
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

    public Integer getAvailablePoints() {
        return availablePoints;
    }

    public List<Item> getItems() {
        return items;
    }

    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public Integer getDiscount() {
        return discount;
    }

    public Integer getAmountPayAfterDisc() {
        return amountPayAfterDisc;
    }

    public Integer getChargesAfterDisc() {
        return chargesAfterDisc;
    }

    /**
     * Item and DeliveryAddress are printed by their own toString methods.
     */
    @Override
    public String toString() {
        return "StoreCartDetailResponse{" +
                "vatTotal=" + vatTotal +
                ", cartItems=" + cartItems +
                ", totalItems='" + totalItems + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", amountPay=" + amountPay +
                ", charges=" + charges +
                ", availablePoints=" + availablePoints +
                ", items=" + items +
                ", deliveryAddress=" + deliveryAddress +
                ", discount=" + discount +
                ", amountPayAfterDisc=" + amountPayAfterDisc +
                ", chargesAfterDisc=" + chargesAfterDisc +
                '}';
    }
}
