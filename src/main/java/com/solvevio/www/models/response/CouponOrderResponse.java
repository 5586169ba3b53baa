/*
 * Holds a coupon-order response: order and merchant ids, amount and points, billing details,
 * redirect and cancel URLs, a form action and merchant parameters. Gson fills the public fields
 * from snake_case keys, and the Parcelable part lets the object travel inside an Android Parcel.
 * writeToParcel and the private Parcel constructor must list the same 26 fields in the same order
 * with the same types, because a Parcel stores values by position, not by name.
 */
package com.solvevio.www.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponOrderResponse implements Parcelable {
    @SerializedName("status")
    @Expose
    public String status;
    /**
     * tid, merchantId, orderId and billingZip are boxed Integers for Gson, but the parcel code
     * unboxes them. All four must be non-null before writeToParcel runs, or it throws
     * NullPointerException.
     */
    @SerializedName("tid")
    @Expose
    public Integer tid;
    @SerializedName("merchant_id")
    @Expose
    public Integer merchantId;
    @SerializedName("order_id")
    @Expose
    public Integer orderId;
    @SerializedName("amount")
    @Expose
    public String amount;
    @SerializedName("points")
    @Expose
    public String points;
    @SerializedName("currency")
    @Expose
    public String currency;
    @SerializedName("language")
    @Expose
    public String language;
    @SerializedName("redirect_url")
    @Expose
    public String redirectUrl;
    @SerializedName("cancel_url")
    @Expose
    public String cancelUrl;
    @SerializedName("form_action")
    @Expose
    public String formAction;
    @SerializedName("billing_name")
    @Expose
    public String billingName;
    @SerializedName("billing_address")
    @Expose
    public String billingAddress;
    @SerializedName("billing_city")
    @Expose
    public String billingCity;
    @SerializedName("billing_state")
    @Expose
    public String billingState;
    @SerializedName("billing_email")
    @Expose
    public String billingEmail;
    /**
     * The zip is an Integer, so Gson expects a JSON number or a numeric string here. It goes into
     * the parcel through writeInt, like the ids.
     */
    @SerializedName("billing_zip")
    @Expose
    public Integer billingZip;
    @SerializedName("billing_country")
    @Expose
    public String billingCountry;
    @SerializedName("billing_tel")
    @Expose
    public String billingTel;
    @SerializedName("merchant_param1")
    @Expose
    public String merchantParam1;
    @SerializedName("merchant_param2")
    @Expose
    public String merchantParam2;
    @SerializedName("merchant_param3")
    @Expose
    public String merchantParam3;
    /**
     * dis_points sits between merchant_param3 and merchant_param5 in the fields, getters, toString
     * and parcel code. Keep it at that same position in both writeToParcel and the Parcel
     * constructor.
     */
    @SerializedName("dis_points")
    @Expose
    public String disPoints;
    @SerializedName("merchant_param5")
    @Expose
    public String merchantParam5;
    @SerializedName("payable")
    @Expose
    public String payable;
    @SerializedName("merchant_param4")
    @Expose
    public String merchantParam4;

    /**
     * Getters return the stored values directly. After Gson parsing, an Integer getter returns
     * null if its key was absent.
     */
    public String getStatus() {
        return status;
    }

    public Integer getTid() {
        return tid;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }

    public String getPoints() {
        return points;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLanguage() {
        return language;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public String getFormAction() {
        return formAction;
    }

    public String getBillingName() {
        return billingName;
    }

    public String getBillingAddress() {
        return billingAddress;
    }

    public String getBillingCity() {
        return billingCity;
    }

    public String getBillingState() {
        return billingState;
    }

    public String getBillingEmail() {
        return billingEmail;
    }

    public Integer getBillingZip() {
        return billingZip;
    }

    public String getBillingCountry() {
        return billingCountry;
    }

    public String getBillingTel() {
        return billingTel;
    }

    public String getMerchantParam1() {
        return merchantParam1;
    }

    public String getMerchantParam2() {
        return merchantParam2;
    }

    public String getMerchantParam3() {
        return merchantParam3;
    }

    public String getDisPoints() {
        return disPoints;
    }

    public String getMerchantParam5() {
        return merchantParam5;
    }

    public String getPayable() {
        return payable;
    }

    public String getMerchantParam4() {
        return merchantParam4;
    }

    /**
     * Lists every field, including billing details, so logging this object writes the billing
     * email, address and phone into the log.
     */
    @Override
    public String toString() {
        return "CouponOrderResponse{" +
                "status='" + status + '\'' +
                ", tid=" + tid +
                ", merchantId=" + merchantId +
                ", orderId=" + orderId +
                ", amount='" + amount + '\'' +
                ", points='" + points + '\'' +
                ", currency='" + currency + '\'' +
                ", language='" + language + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                ", cancelUrl='" + cancelUrl + '\'' +
                ", formAction='" + formAction + '\'' +
                ", billingName='" + billingName + '\'' +
                ", billingAddress='" + billingAddress + '\'' +
                ", billingCity='" + billingCity + '\'' +
                ", billingState='" + billingState + '\'' +
                ", billingEmail='" + billingEmail + '\'' +
                ", billingZip=" + billingZip +
                ", billingCountry='" + billingCountry + '\'' +
                ", billingTel='" + billingTel + '\'' +
                ", merchantParam1='" + merchantParam1 + '\'' +
                ", merchantParam2='" + merchantParam2 + '\'' +
                ", merchantParam3='" + merchantParam3 + '\'' +
                ", disPoints='" + disPoints + '\'' +
                ", merchantParam5='" + merchantParam5 + '\'' +
                ", payable='" + payable + '\'' +
                ", merchantParam4='" + merchantParam4 + '\'' +
                '}';
    }

    /**
     * Returns 0 because the object holds no file descriptors, which is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order. String values may be null because writeString
     * accepts null, while each writeInt needs a non-null Integer. The flags argument is not read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        // Auto-unboxes tid. The next two lines do the same for merchantId and orderId.
        dest.writeInt(this.tid);
        dest.writeInt(this.merchantId);
        dest.writeInt(this.orderId);
        dest.writeString(this.amount);
        dest.writeString(this.points);
        dest.writeString(this.currency);
        dest.writeString(this.language);
        dest.writeString(this.redirectUrl);
        dest.writeString(this.cancelUrl);
        dest.writeString(this.formAction);
        dest.writeString(this.billingName);
        dest.writeString(this.billingAddress);
        dest.writeString(this.billingCity);
        dest.writeString(this.billingState);
        dest.writeString(this.billingEmail);
        // Follows the same unboxing rule as tid, so billingZip must be set before parcelling.
        dest.writeInt(this.billingZip);
        dest.writeString(this.billingCountry);
        dest.writeString(this.billingTel);
        dest.writeString(this.merchantParam1);
        dest.writeString(this.merchantParam2);
        dest.writeString(this.merchantParam3);
        dest.writeString(this.disPoints);
        dest.writeString(this.merchantParam5);
        dest.writeString(this.payable);
        dest.writeString(this.merchantParam4);
    }

    /**
     * No-argument constructor, which Gson uses when one is present. Fields with no matching JSON
     * key stay null.
     */
    public CouponOrderResponse() {
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them.
     * Swapping two reads of the same type silently mixes up fields. Swapping a String read with an
     * int read shifts every later value.
     */
    private CouponOrderResponse(Parcel in) {
        this.status = in.readString();
        // readInt returns a primitive that is boxed here, so after a parcel round trip these
        // Integers are never null.
        this.tid = in.readInt();
        this.merchantId = in.readInt();
        this.orderId = in.readInt();
        this.amount = in.readString();
        this.points = in.readString();
        this.currency = in.readString();
        this.language = in.readString();
        this.redirectUrl = in.readString();
        this.cancelUrl = in.readString();
        this.formAction = in.readString();
        this.billingName = in.readString();
        this.billingAddress = in.readString();
        this.billingCity = in.readString();
        this.billingState = in.readString();
        this.billingEmail = in.readString();
        // Reads at the same position where writeToParcel wrote billingZip, between billingEmail
        // and billingCountry.
        this.billingZip = in.readInt();
        this.billingCountry = in.readString();
        this.billingTel = in.readString();
        this.merchantParam1 = in.readString();
        this.merchantParam2 = in.readString();
        this.merchantParam3 = in.readString();
        this.disPoints = in.readString();
        this.merchantParam5 = in.readString();
        this.payable = in.readString();
        this.merchantParam4 = in.readString();
    }

    /**
     * Android finds this factory through the public static field named CREATOR when unparcelling,
     * so that name and its modifiers must stay as they are.
     */
    public static final Parcelable.Creator<CouponOrderResponse> CREATOR = new Parcelable.Creator<CouponOrderResponse>() {
        @Override
        public CouponOrderResponse createFromParcel(Parcel source) {
            // Delegates to the private Parcel constructor, which holds all the read logic.
            return new CouponOrderResponse(source);
        }

        @Override
        public CouponOrderResponse[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when a typed array of these
            // objects is unparcelled.
            return new CouponOrderResponse[size];
        }
    };
}
