/*
 * Describes one entry in the "products" list of ProductResponse, with name, price text, available
 * quantity and image, bound by Gson to the keys in its annotations or built through the
 * constructor. With no no-argument constructor, Gson skips the constructor, so a missing key
 * leaves its field null.
 */
package com.solvevio.www.models.response.food_products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {
    @SerializedName("guid")
    @Expose
    public String guid;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("sprice")
    @Expose
    public String sprice;
    @SerializedName("available_qty")
    @Expose
    public Integer availableQty;
    @SerializedName("image")
    @Expose
    public String image;

    public Product(String guid, String name, String sprice, Integer availableQty, String image) {
        this.guid = guid;
        this.name = name;
        this.sprice = sprice;
        this.availableQty = availableQty;
        this.image = image;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getSprice() {
        return sprice;
    }

    public Integer getAvailableQty() {
        return availableQty;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        // A null availableQty prints unquoted as availableQty=null, while null Strings print as
        // 'null' in quotes.
        return "Product{" +
                "guid='" + guid + '\'' +
                ", name='" + name + '\'' +
                ", sprice='" + sprice + '\'' +
                ", availableQty=" + availableQty +
                ", image='" + image + '\'' +
                '}';
    }
}
