/*
 * Gson model for one line of an order that can also travel between Android components as a
 * Parcelable. Gson fills the six string fields from JSON through the no-argument constructor.
 * writeToParcel flattens them, and CREATOR rebuilds an instance through the Parcel constructor.
 * The write order and the read order must stay identical.
 */
package com.solvevio.www.models.response.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderedItems implements Parcelable
{

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("price")
    @Expose
    public String price;
    @SerializedName("vat")
    @Expose
    public String vat;
    @SerializedName("cquantity")
    @Expose
    public String cquantity;
    @SerializedName("delivered_by")
    @Expose
    public String deliveredBy;
    @SerializedName("order_status")
    @Expose
    public String orderStatus;


    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getVat() {
        return vat;
    }

    public String getCquantity() {
        return cquantity;
    }

    public String getDeliveredBy() {
        return deliveredBy;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * name is printed without quotes, unlike the other fields.
     */
    @Override
    public String toString() {
        return "OrderedItems{" +
                "name=" + name +
                ", price='" + price + '\'' +
                ", vat='" + vat + '\'' +
                ", cquantity='" + cquantity + '\'' +
                ", deliveredBy='" + deliveredBy + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                '}';
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six strings in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a field here without the same change there shifts every later
     * value into the wrong field. writeString accepts null, and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.vat);
        dest.writeString(this.cquantity);
        dest.writeString(this.deliveredBy);
        dest.writeString(this.orderStatus);
    }

    /**
     * Needed by Gson and by callers, since declaring the Parcel constructor removes the implicit
     * default one.
     */
    public OrderedItems() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected OrderedItems(Parcel in) {
        this.name = in.readString();
        this.price = in.readString();
        this.vat = in.readString();
        this.cquantity = in.readString();
        this.deliveredBy = in.readString();
        this.orderStatus = in.readString();
    }

    /**
     * Android looks up this public static field by name to unparcel instances; newArray supplies
     * typed arrays for parcelled lists.
     */
    public static final Parcelable.Creator<OrderedItems> CREATOR = new Parcelable.Creator<OrderedItems>() {
        @Override
        public OrderedItems createFromParcel(Parcel source) {
            return new OrderedItems(source);
        }

        @Override
        public OrderedItems[] newArray(int size) {
            return new OrderedItems[size];
        }
    };
}
