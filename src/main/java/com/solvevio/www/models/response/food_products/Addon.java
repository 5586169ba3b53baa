/*
 * Describes one add-on listed under "addons" in ProductResponse, with Gson binding each field to
 * the key in its annotation. Its fields and types match Product exactly, yet the two classes are
 * distinct, so a list of one cannot be passed where the other is expected. With no no-argument
 * constructor, missing keys leave fields null.
 */
package com.solvevio.www.models.response.food_products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Addon {
    @SerializedName("guid")
    @Expose
    public String guid;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("sprice")
    @Expose
    public String sprice;
    /**
     * An Integer here but a String in the coupon Datum.
     */
    @SerializedName("available_qty")
    @Expose
    public Integer availableQty;
    @SerializedName("image")
    @Expose
    public String image;

    public Addon(String guid, String name, String sprice, Integer availableQty, String image) {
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
        return "Addon{" +
                "guid='" + guid + '\'' +
                ", name='" + name + '\'' +
                ", sprice='" + sprice + '\'' +
                ", availableQty=" + availableQty +
                ", image='" + image + '\'' +
                '}';
    }
}
