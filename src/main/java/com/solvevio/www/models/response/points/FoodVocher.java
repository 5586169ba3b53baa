/*
 * Gson model for one food voucher: its coupon code, total value, used amount and available points.
 * Only total_value is numeric. Gson reads it into a Long, so the JSON value must be a whole number
 * or a numeric string that fits a long. A fraction such as 12.5 makes parsing fail, while the
 * string fields accept any text.
 */
package com.solvevio.www.models.response.points;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoodVocher {

        @SerializedName("coupon_code")
        @Expose
        public String couponCode;
        /**
         * Boxed, so a missing key gives null, and unboxing that null throws.
         */
        @SerializedName("total_value")
        @Expose
        public Long totalValue;
        @SerializedName("used_amount")
        @Expose
        public String usedAmount;
        @SerializedName("available_points")
        @Expose
        public String availablePoints;


    /**
     * Stores arguments unchanged. Gson bypasses it because no no-argument constructor exists.
     */
    public FoodVocher(String couponCode, Long totalValue, String usedAmount, String availablePoints) {
        this.couponCode = couponCode;
        this.totalValue = totalValue;
        this.usedAmount = usedAmount;
        this.availablePoints = availablePoints;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public Long getTotalValue() {
        return totalValue;
    }

    public String getUsedAmount() {
        return usedAmount;
    }

    public String getAvailablePoints() {
        return availablePoints;
    }

    @Override
    public String toString() {
        return "FoodVocher{" +
                "couponCode='" + couponCode + '\'' +
                ", totalValue=" + totalValue +
                ", usedAmount='" + usedAmount + '\'' +
                ", availablePoints='" + availablePoints + '\'' +
                '}';
    }
}
