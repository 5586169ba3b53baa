/*
 * Holds the data for selection and paging events: list positions as ints, a product id and price
 * as strings, and a loading flag. Each holder stores its values in the constructor and returns
 * them unchanged from getters, without range or format checks.
 */
package com.solvevio.www.events;

public class ClickEvents {
    /**
     * The position is stored as given; negative or out-of-range values are not rejected, so the
     * receiver must check it against its own list size.
     */
    public static class OnCityClick {

        private int position;

        public OnCityClick(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }


    public static class OnAreaClick {

        private int position;

        public OnAreaClick(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public static class OnStoreCategoryClick {

        private int position;

        public OnStoreCategoryClick(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public static class OnFoodCategoryClick {

        private int position;

        public OnFoodCategoryClick(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public static class OnStoreProductClick {


        /**
         * Both fields are public and non-final, so they can change after construction, and the
         * getters return whatever was last assigned.
         */
        public String productId;
        public String price;

        /**
         * The price is kept as a string and never parsed. It is read back through getPrice().
         */
        public OnStoreProductClick(String productId, String price) {
            this.productId = productId;
            this.price = price;
        }

        public String getProductId() {
            return productId;
        }

        public String getPrice() {
            return price;
        }
    }

    public static class OnPrevOrderItemClick {

        private int position;

        public OnPrevOrderItemClick(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }


    /**
     * Carries one flag that is fixed at construction, because the field is private and has no
     * setter; receivers read it through isLoading().
     */
    public static class OnLoadMoreEventCall {

        private boolean isLoading;

        public OnLoadMoreEventCall(boolean isLoading) {
            this.isLoading = isLoading;
        }

        public boolean isLoading() {
            return isLoading;
        }
    }
}
