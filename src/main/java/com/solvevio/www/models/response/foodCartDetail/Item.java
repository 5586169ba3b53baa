/*
 * Describes one cart line, with product id, prices, image, quantity, spice level and name kept as
 * JSON text, and is shared by the food and coupon cart responses. It declares no constructor, so
 * Gson uses the implicit no-argument one, and any missing key leaves its field null.
 */
package com.solvevio.www.models.response.foodCartDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {
    /**
     * The blank line between the annotations has no effect; both still apply to productId.
     */
    @SerializedName("product_id")

    @Expose
    public String productId;
    @SerializedName("total_price")
    @Expose
    public String totalPrice;
    @SerializedName("item_price")
    @Expose
    public String itemPrice;
    @SerializedName("image")
    @Expose
    public String image;
    /**
     * Quantity is text, so summing quantities requires parsing each value first.
     */
    @SerializedName("quantity")
    @Expose
    public String quantity;
    @SerializedName("spicy_level")
    @Expose
    public String spicyLevel;
    @SerializedName("name")
    @Expose
    public String name;

    public String getProductId() {
        return productId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public String getImage() {
        return image;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getName() {
        return name;
    }

    public String getSpicyLevel() {
        return spicyLevel;
    }

    @Override
    public String toString() {
        return "Item{" +
                "productId='" + productId + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", itemPrice='" + itemPrice + '\'' +
                ", image='" + image + '\'' +
                ", quantity='" + quantity + '\'' +
                ", spicyLevel='" + spicyLevel + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
