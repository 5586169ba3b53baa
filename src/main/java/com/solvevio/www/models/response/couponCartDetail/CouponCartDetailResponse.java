/*
 * Holds the coupon cart summary that Gson fills from JSON, with each field bound to the key in its
 * @SerializedName, or that code builds through the constructor. Line items reuse the food cart
 * Item type. With no no-argument constructor, Gson builds the object without running the
 * constructor or field initializers, so any key absent from the JSON leaves its field null.
 */
package com.solvevio.www.models.response.couponCartDetail;

import com.solvevio.www.models.response.foodCartDetail.Item;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponCartDetailResponse {
    /**
     * Gson accepts a quoted whole number such as "3" for this Integer field but fails the whole
     * parse on a fraction such as "3.5".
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
    public String amountPay;
    @SerializedName("available_points")
    @Expose
    public Integer availablePoints;
    /**
     * The null initializer changes nothing; a missing "items" key still gives null, so check for
     * null before iterating.
     */
    @SerializedName("items")
    @Expose
    public List<Item> items = null;

    @SerializedName("discount")
    @Expose
    public Integer discount;

    @SerializedName("amount_pay_after_disc")
    @Expose
    public Integer amountPayAfterDisc;

    /**
     * Bound to the JSON key "is_coupon_food", not to a key matching the field name.
     */
    @SerializedName("is_coupon_food")
    @Expose
    public Integer couponFlag;

    public CouponCartDetailResponse(Integer cartItems,
                                    String totalItems,
                                    String totalAmount,
                                    String amountPay,
                                    Integer availablePoints,
                                    List<Item> items,
                                    Integer discount,
                                    Integer amountPayAfterDisc,
                                    Integer couponFlag) {
        this.cartItems = cartItems;
        this.totalItems = totalItems;
        this.totalAmount = totalAmount;
        this.amountPay = amountPay;
        this.availablePoints = availablePoints;
        this.items = items;
        this.discount = discount;
        this.amountPayAfterDisc = amountPayAfterDisc;
        this.couponFlag = couponFlag;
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

    public String getAmountPay() {
        return amountPay;
    }

    public Integer getAvailablePoints() {
        return availablePoints;
    }

    public List<Item> getItems() {
        return items;
    }

    public Integer getDiscount() {
        return discount;
    }

    public Integer getAmountPayAfterDisc() {
        return amountPayAfterDisc;
    }

    public Integer getCouponFlag() {
        return couponFlag;
    }

    @Override
    public String toString() {
        // Only String fields are single-quoted, so a null totalItems prints as totalItems='null'
        // but a null discount prints as discount=null.
        return "CouponCartDetailResponse{" +
                "cartItems=" + cartItems +
                ", totalItems='" + totalItems + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", amountPay='" + amountPay + '\'' +
                ", availablePoints=" + availablePoints +
                ", items=" + items +
                ", discount=" + discount +
                ", amountPayAfterDisc=" + amountPayAfterDisc +
                ", couponFlag=" + couponFlag +
                '}';
    }
}
