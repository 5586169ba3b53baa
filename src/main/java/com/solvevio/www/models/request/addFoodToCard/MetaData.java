/*
 * Inner fields for the add-food-to-cart body: the same four keys as a plain product add, plus
 * spicy_level, all sent as JSON strings.
 */
package com.solvevio.www.models.request.addFoodToCard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {
    @Expose
    @SerializedName("area_code")
    public String areaCode;

    @Expose
    @SerializedName("user_id")
    public String userId;

    @Expose
    @SerializedName("qty")
    public String qty;

    @Expose
    @SerializedName("product_id")
    public String productId;

    /**
     * Free-form string with no range check here; whatever text the caller passes, such as "2", is
     * sent as is.
     */
    @Expose
    @SerializedName("spicy_level")
    public String spicyLevel;

    /**
     * Argument order matters because all five are Strings: swapping qty and productId still
     * compiles but sends wrong values.
     */
    public MetaData(String areaCode, String userId, String qty, String productId, String spicyLevel) {
        this.areaCode = areaCode;
        this.userId = userId;
        this.qty = qty;
        this.productId = productId;
        this.spicyLevel = spicyLevel;
    }

    @Override
    public String toString() {
        return "MetaData{" +
                "areaCode='" + areaCode + '\'' +
                ", userId='" + userId + '\'' +
                ", qty='" + qty + '\'' +
                ", productId='" + productId + '\'' +
                ", spicyLevel='" + spicyLevel + '\'' +
                '}';
    }
}
