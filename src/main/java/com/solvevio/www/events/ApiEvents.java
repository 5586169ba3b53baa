/*
 * Groups small holder classes that report the outcome of remote calls and a few user actions. Most
 * outcomes come as a pair: a failure class that extends BaseFailedResponse and passes its object
 * and reason straight to it, and a success class that wraps exactly one response object or list.
 * No holder validates, copies or transforms its data; each constructor stores the reference it is
 * given and each getter returns it. A receiver can tell results apart only by the holder's class,
 * since several success classes carry the same payload type.
 */
package com.solvevio.www.events;

import android.util.Log;
import android.view.View;

import com.solvevio.www.models.response.AddCouponToCartRes;
import com.solvevio.www.models.response.AddFoodToCardResponse;
import com.solvevio.www.models.response.CategoriesResponse;
import com.solvevio.www.models.response.CouponCategoriesResponse;
import com.solvevio.www.models.response.CouponCheckResponse;
import com.solvevio.www.models.response.CouponOrderResponse;
import com.solvevio.www.models.response.CouponProductDetailResponse;
import com.solvevio.www.models.response.FoodOrderResponse;
import com.solvevio.www.models.response.GetUserProfileResponse;
import com.solvevio.www.models.response.PlaceOrderResponse;
import com.solvevio.www.models.response.ProductDetailResponse;
import com.solvevio.www.models.response.StoreCartResponse;
import com.solvevio.www.models.response.UpdateUserProfileResponse;
import com.solvevio.www.models.response.couponCartDetail.CouponCartDetailResponse;
import com.solvevio.www.models.response.couponProduct.CouponProduct;
import com.solvevio.www.models.response.foodCartDetail.FoodCartDetailResponse;
import com.solvevio.www.models.response.food_products.ProductResponse;
import com.solvevio.www.models.response.order.GetPreviousOrder;
import com.solvevio.www.models.response.points.GerUserPointResponse;
import com.solvevio.www.models.response.storeCartDetail.StoreCartDetailResponse;
import com.solvevio.www.models.response.storeProduct.StoreProduct;
import com.solvevio.www.models.response.zipcodeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves only as a namespace: it has no fields or methods of its own, and every nested class is
 * static, so each can be built without an ApiEvents instance.
 */
public class ApiEvents {

    //coupon point

    public static class OnGetPointNotFatched extends BaseFailedResponse {

        /**
         * Adds nothing to BaseFailedResponse, so this failure can be told apart from the others
         * only by its class.
         */
        public OnGetPointNotFatched(Object object, String reason) {
            super(object, reason);
        }
    }

    /**
     * Unlike the other success holders, it writes the payload's toString() to the Android info log
     * when it is built and again on every getResponse() call.
     */
    public static class OnGetPointSuccess {
        /**
         * Public, so it can be read or replaced directly, which also skips the log line in
         * getResponse().
         */
        public GerUserPointResponse response;

        /**
         * A null response throws NullPointerException from toString() before the field is set, so
         * callers must pass a non-null payload.
         */
        public OnGetPointSuccess(GerUserPointResponse response) {
            Log.i("APiEvents", response.toString());
            this.response = response;
        }

        public GerUserPointResponse getResponse() {
            // Uses a different log tag than the constructor; if the public field has been set to
            // null since construction, this call throws NullPointerException.
            Log.i("GerUserPointResponse", response.toString());
            return response;
        }
    }

    //get previous orders

    public static class OnGetUserOrderNotFatched extends BaseFailedResponse {

        /**
         * Same shape as the other failure classes: object and reason go unchanged to
         * BaseFailedResponse, and the object stays untyped, so the receiver must cast it.
         */
        public OnGetUserOrderNotFatched(Object object, String reason) {
            super(object, reason);
        }
    }


    /**
     * The list is private with only a getter, but the getter returns the same list object the
     * caller passed, so changes made through either reference are seen by both.
     */
    public static class OnGetUserOrderFatched {
        private List<GetPreviousOrder> response;

        /**
         * A null or empty list is stored as is; receivers have to handle both.
         */
        public OnGetUserOrderFatched(List<GetPreviousOrder> response) {
            this.response = response;
        }

        public List<GetPreviousOrder> getResponse() {
            return response;
        }
    }

    //update user profile

    public static class OnUserProfileNotUpdated extends BaseFailedResponse {
        public OnUserProfileNotUpdated(Object object, String reason) {
            super(object, reason);
        }


    }


    /**
     * Holds a success payload only; it does not extend BaseFailedResponse and carries no reason
     * text.
     */
    public static class OnUserZipcodeUpdate {

        /**
         * Public and non-final, so a receiver can overwrite the payload that anyone else holding
         * the same event object will then see.
         */
        public zipcodeResponse response;


        public OnUserZipcodeUpdate(zipcodeResponse response) {
            this.response = response;
        }

        public zipcodeResponse getResponse() {
            return response;
        }

    }

    public static class OnUserProfileUpdated {

        /**
         * Reachable both directly and through getResponse(); both give the same reference.
         */
        public UpdateUserProfileResponse response;


        public OnUserProfileUpdated(UpdateUserProfileResponse response) {
            this.response = response;
        }

        public UpdateUserProfileResponse getResponse() {
            return response;
        }

    }

    public static class OnGetUserProfileNotFatched extends BaseFailedResponse {
        public OnGetUserProfileNotFatched(Object object, String reason) {
            super(object, reason);
        }


    }

    /**
     * Carries the profile reply as a list rather than a single object, stored without copying, so
     * a receiver must handle a null or empty list before reading entries.
     */
    public static class OnGetUserProfileSuccess {

        public List<GetUserProfileResponse> response;


        public OnGetUserProfileSuccess(List<GetUserProfileResponse> response) {
            this.response = response;
        }

        public List<GetUserProfileResponse> getResponse() {
            return response;
        }

    }

    //place order for coupon product

    public static class OnCouponOrderFaild extends BaseFailedResponse {
        public OnCouponOrderFaild(Object object, String reason) {
            super(object, reason);
        }


    }

    public static class OnCouponOrderSuccess {

        /**
         * Public field: any code holding the event can read or replace the order reply directly.
         */
        public CouponOrderResponse response;

        public OnCouponOrderSuccess(CouponOrderResponse response) {
            this.response = response;
        }

        public CouponOrderResponse getResponse() {
            return response;
        }


    }

    //get coupon cart detail

    public static class OnCouponCartDetailNotFatched extends BaseFailedResponse {
        /**
         * The first argument is stored as a plain Object, so the receiver must know which type the
         * caller passed before casting it.
         */
        public OnCouponCartDetailNotFatched(Object object, String reason) {
            super(object, reason);
        }
    }

    /**
     * Stores the cart detail reference unchanged; nothing here checks whether it is null.
     */
    public static class OnCouponCartDetailFatched {
        public CouponCartDetailResponse response;

        public OnCouponCartDetailFatched(CouponCartDetailResponse response) {
            this.response = response;
        }

        public CouponCartDetailResponse getResponse() {
            return response;
        }
    }


    //add coupon to cart

    public static class OnCouponNotAddedToCart extends BaseFailedResponse {
        public OnCouponNotAddedToCart(Object object, String reason) {
            super(object, reason);
        }
    }

    public static class OnCouponAddedToCart {
        /**
         * Holds the add-to-cart reply as given; the constructor does no null or content check.
         */
        public AddCouponToCartRes response;

        public OnCouponAddedToCart(AddCouponToCartRes response) {
            this.response = response;
        }

        public AddCouponToCartRes getResponse() {
            return response;
        }

    }

    //coupon product details

    public static class OnCouponProductDetailNotFatched extends BaseFailedResponse {
        public OnCouponProductDetailNotFatched(Object object, String reason) {
            super(object, reason);
        }
    }


    /**
     * Its field has package-private access, so unlike most sibling holders, code outside this
     * package can read the payload only through getResponse().
     */
    public static class OnCouponProdutDetailFatched {

        CouponProductDetailResponse response;

        public OnCouponProdutDetailFatched(CouponProductDetailResponse response) {
            this.response = response;
        }

        public CouponProductDetailResponse getResponse() {
            return response;
        }

    }


    // coupon product

    public static class OnCouponProductFatchedFaild extends BaseFailedResponse {
        public OnCouponProductFatchedFaild(Object object, String reason) {
            super(object, reason);
        }
    }

    public static class OnCouponProductFatched {

        /**
         * Holds a single CouponProduct object, not a list, even though the holder reports a
         * product fetch.
         */
        public CouponProduct response;

        public OnCouponProductFatched(CouponProduct response) {
            this.response = response;
        }

        public CouponProduct getResponse() {
            return response;
        }
    }

    //coupon categories

    public static class OnGetCouponCateGoriesNotFatched extends BaseFailedResponse {
        public OnGetCouponCateGoriesNotFatched(Object object, String reason) {
            super(object, reason);
        }
    }

    /**
     * The only success holder here whose field has an initializer, but that initializer never
     * survives construction.
     */
    public static class OnGetCouponCategorieCall {

        /**
         * The empty ArrayList is replaced by the constructor argument in every case, so a reader
         * never sees it; passing null leaves the field null.
         */
        public List<CouponCategoriesResponse> response = new ArrayList<>();

        public OnGetCouponCategorieCall(List<CouponCategoriesResponse> response) {
            this.response = response;
        }

        public List<CouponCategoriesResponse> getResponse() {
            return response;
        }
    }

    //To verify user SMS
    public static class onSmsRecived {

        /**
         * Private with only a getter; the string is stored and returned unchanged, with no
         * trimming or format check.
         */
        private String password;

        public onSmsRecived(String password) {
            this.password = password;
        }

        public String getPassword() {
            return password;
        }

    }

    //To Add product to cart
    public static class onAddToCartCall {

        /**
         * Quantity and identifiers stay strings and are never parsed here, so any numeric
         * conversion, and handling its failure, belongs to the receiver.
         */
        public String areaCode, userId, mQuantity, productId;
        /**
         * Holds a reference to the View passed in, which keeps that view and its Context reachable
         * for as long as the event object is.
         */
        public View view;

        /**
         * The first four parameters are all Strings, so swapping two of them, such as userId and
         * productId, still compiles and goes unnoticed here.
         */
        public onAddToCartCall(String areaCode, String userId, String mQuantity, String productId, View view) {
            this.areaCode = areaCode;
            this.userId = userId;
            this.mQuantity = mQuantity;
            this.productId = productId;
            this.view = view;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getUserId() {
            return userId;
        }

        public String getmQuantity() {
            return mQuantity;
        }

        public String getProductId() {
            return productId;
        }

        public View getView() {
            return view;
        }
    }

    //To get cart page details on any change in the quantity count in cart
    public static class OnItemCountChanged {
        /**
         * All three values are strings; quantity and spicyLevel are neither validated nor
         * converted, so an empty string is accepted as is.
         */
        public String productId, quantity, spicyLevel;

        public OnItemCountChanged(String productId, String quantity, String spicyLevel) {
            this.productId = productId;
            this.quantity = quantity;
            this.spicyLevel = spicyLevel;
        }

        public String getProductId() {
            return productId;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getSpicyLevel() {
            return spicyLevel;
        }
    }

    //----------------------- Order api -------------------------------------
    public static class OnMakeOrderResponseNotFatched extends BaseFailedResponse {

        public OnMakeOrderResponseNotFatched(Object object, String reason) {
            super(object, reason);
        }
    }

    /**
     * Wraps the order reply in a public field; the getter returns that same reference.
     */
    public static class OnMakeOrderRequestFatched {

        public PlaceOrderResponse response;

        public OnMakeOrderRequestFatched(PlaceOrderResponse response) {
            this.response = response;
        }

        public PlaceOrderResponse getResponse() {
            return response;
        }
    }

    //------------------Store to cart - order detail api ----------------------
    public static class OnStoreToCartDetailNotFatched extends BaseFailedResponse {

        public OnStoreToCartDetailNotFatched(Object object, String reason) {
            super(object, reason);
        }

    }

    /**
     * Holds one cart detail reply; like its failure counterpart, it is picked out only by class.
     */
    public static class OnStoreToCartDetailRequestFatched {

        public StoreCartDetailResponse response;

        public OnStoreToCartDetailRequestFatched(StoreCartDetailResponse response) {
            this.response = response;
        }

        public StoreCartDetailResponse getResponse() {
            return response;
        }
    }

    //---------------- Place order to cart on store -----------------------
    public static class OnStoreToCardResoponseNotFatched extends BaseFailedResponse {

        public OnStoreToCardResoponseNotFatched(Object object, String reason) {
            super(object, reason);
        }

    }

    /**
     * Stores the reply unchanged and exposes it both as a public field and through getResponse().
     */
    public static class OnStoreTOCartRequestFatched {

        public StoreCartResponse response;

        public OnStoreTOCartRequestFatched(StoreCartResponse response) {
            this.response = response;
        }

        public StoreCartResponse getResponse() {
            return response;
        }
    }

    //----------------- Place Order on Food -------------------------
    public static class OnFoodOrderResoponseNotFatched extends BaseFailedResponse {

        public OnFoodOrderResoponseNotFatched(Object object, String reason) {
            super(object, reason);
        }


    }

    /**
     * Holds the food order reply; null is accepted because the constructor does not check it.
     */
    public static class OnFoodOrderRequestFatched {

        public FoodOrderResponse response;

        public OnFoodOrderRequestFatched(FoodOrderResponse response) {
            this.response = response;
        }

        public FoodOrderResponse getResponse() {
            return response;
        }
    }

    //----------------- Coupon Check --------------------------------
    public static class OnCouponCheckResoponseNotFatched extends BaseFailedResponse {

        public OnCouponCheckResoponseNotFatched(Object object, String reason) {
            super(object, reason);
        }


    }

    /**
     * Public field plus getter; both give the same CouponCheckResponse reference.
     */
    public static class OnCouponCheckRequesFatched {

        public CouponCheckResponse response;

        public OnCouponCheckRequesFatched(CouponCheckResponse response) {
            this.response = response;
        }

        public CouponCheckResponse getResponse() {
            return response;
        }
    }


    //------------------Food to cart - order detail api -------------------------
    public static class OnFoodCartDetailNotFatched extends BaseFailedResponse {

        public OnFoodCartDetailNotFatched(Object object, String reason) {
            super(object, reason);
        }

    }

    /**
     * Holds the food cart detail reply without copying it.
     */
    public static class OnCartDetailFatched {

        public FoodCartDetailResponse response;

        public OnCartDetailFatched(FoodCartDetailResponse response) {
            this.response = response;
        }

        public FoodCartDetailResponse getResponse() {
            return response;
        }


    }

    //----------------- Add to cart -----------------------------------------------
    public static class OnAddToCartNotFatched extends BaseFailedResponse {

        public OnAddToCartNotFatched(Object object, String reason) {
            super(object, reason);
        }

    }

    public static class OnAddToFoodCartFatched {

        /**
         * Private here, unlike most sibling fields, so the reply can be reached only through
         * getResponse().
         */
        private AddFoodToCardResponse response;

        public OnAddToFoodCartFatched(AddFoodToCardResponse response) {
            this.response = response;
        }

        public AddFoodToCardResponse getResponse() {
            return response;
        }
    }


    //------------------ Store Product detail events ------------------------------
    public static class OnStoreProductDetailNotFetched extends BaseFailedResponse {

        public OnStoreProductDetailNotFetched(Object object, String reason) {
            super(object, reason);
        }
    }

    /**
     * Carries the same ProductDetailResponse type as OnFoodProductDetailFetched, so only the
     * holder class tells a receiver which request produced the payload.
     */
    public static class OnStoreProductDetailFetched {

        private ProductDetailResponse response;

        public OnStoreProductDetailFetched(ProductDetailResponse response) {
            this.response = response;

        }

        public ProductDetailResponse getResponse() {
            return response;
        }

    }


    //------------------- FOOD Product detail events -----------------------
    public static class OnFoodProductDetailNotFetched extends BaseFailedResponse {

        public OnFoodProductDetailNotFetched(Object object, String reason) {
            super(object, reason);
        }
    }

    /**
     * Counterpart of OnStoreProductDetailFetched with the identical payload type; code that
     * handles one does not match the other.
     */
    public static class OnFoodProductDetailFetched {

        private ProductDetailResponse response;

        public OnFoodProductDetailFetched(ProductDetailResponse response) {
            this.response = response;

        }

        public ProductDetailResponse getResponse() {
            return response;
        }

    }


    //----------------- Store Product Events ----------------------------------
    public static class OnStoreProductsNotFetched extends BaseFailedResponse {

        public OnStoreProductsNotFetched(Object object, String reason) {
            super(object, reason);

        }

    }

    /**
     * Wraps a single StoreProduct object, read through getProductList() rather than getResponse()
     * as in most siblings.
     */
    public static class OnStoreProductsFetched {

        private StoreProduct productList;

        public StoreProduct getProductList() {
            return productList;
        }

        public OnStoreProductsFetched(StoreProduct productList) {
            this.productList = productList;

        }
    }


    //--------------------- Food Product Events ---------------------------------
    public static class OnFoodProductsNotFetched extends BaseFailedResponse {

        public OnFoodProductsNotFetched(Object object, String reason) {
            super(object, reason);

        }

    }

    /**
     * The payload is read through getProductResponse(), not getResponse(), and is stored without a
     * null check.
     */
    public static class OnFoodProductsFetched {

        private ProductResponse productResponse;

        public OnFoodProductsFetched(ProductResponse productResponse) {
            this.productResponse = productResponse;
        }

        public ProductResponse getProductResponse() {
            return productResponse;
        }
    }


    //------------------ Store Category Events --------------------------------
    public static class OnStoreCategoryNotFetched extends BaseFailedResponse {
        public OnStoreCategoryNotFetched(Object object, String reason) {
            super(object, reason);
        }
    }

    /**
     * Shares its payload type, a list of CategoriesResponse, with OnFoodCategoryFetched, so
     * dispatch by class is the only thing separating the two.
     */
    public static class OnStoreCategoryFetched {
        private List<CategoriesResponse> categoriesResponseList;

        public OnStoreCategoryFetched(List<CategoriesResponse> categoriesResponseList) {
            this.categoriesResponseList = categoriesResponseList;
        }

        public List<CategoriesResponse> getCategoriesResponseList() {
            return categoriesResponseList;
        }
    }


    //------------------ Food Category Events --------------------------------
    public static class OnFoodCategoryNotFetched extends BaseFailedResponse {
        public OnFoodCategoryNotFetched(Object object, String reason) {
            super(object, reason);
        }
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getResponseList().
     */
    public static class OnFoodCategoryFetched {
        private List<CategoriesResponse> responseList;

        public OnFoodCategoryFetched(List<CategoriesResponse> responseList) {
            this.responseList = responseList;
        }

        public List<CategoriesResponse> getResponseList() {
            return responseList;
        }
    }
}
