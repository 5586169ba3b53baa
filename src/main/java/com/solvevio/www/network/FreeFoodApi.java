/*
 * Declares the app's backend calls as a Retrofit service interface, with each method bound to a
 * PHP script resolved against the Retrofit base URL. Every method except getCities is a POST that
 * sends its request object as the body through the configured converter. Each returns a Call,
 * which does nothing until the caller executes or enqueues it. Where the endpoint answers with a
 * JSON array, the return type is a List. Several request types serve more than one endpoint:
 * ProductDetailRequest covers food, coupon and store product details, and GetProfileRequest covers
 * profile, orders and points.
 */
package com.solvevio.www.network;

import com.solvevio.www.models.request.addCouponToCart.AddCouponToCartRequest;
import com.solvevio.www.models.request.addFoodToCard.AddFoodToCartRequest;
import com.solvevio.www.models.request.area.AreaRequest;
import com.solvevio.www.models.request.cart.CartDetail;
import com.solvevio.www.models.request.category.CategoryRequest;
import com.solvevio.www.models.request.couponCartDetail.GetCouponCartDetailReq;
import com.solvevio.www.models.request.couponCategories.GetCouponCategoriesRequest;
import com.solvevio.www.models.request.couponCheck.CouponCheckRequest;
import com.solvevio.www.models.request.couponOrder.CouponOrderRequest;
import com.solvevio.www.models.request.couponProduct.GetCouponProductRequest;
import com.solvevio.www.models.request.foodOrder.FoodOrderRequest;
import com.solvevio.www.models.request.getProfile.GetProfileRequest;
import com.solvevio.www.models.request.makeOrder.MakeOrderRequest;
import com.solvevio.www.models.request.otp.OtpVerifyRequest;
import com.solvevio.www.models.request.product.ProductRequest;
import com.solvevio.www.models.request.productDetail.ProductDetailRequest;
import com.solvevio.www.models.request.register.RegisterRequest;
import com.solvevio.www.models.request.storeCartDetail.StoreCartDetailRequest;
import com.solvevio.www.models.request.storeProduct.StoreProductRequest;
import com.solvevio.www.models.request.storeToCart.StoreToCartRequest;
import com.solvevio.www.models.request.updateProfile.UpdateProfileRequest;
import com.solvevio.www.models.request.zipcodeRequest;
import com.solvevio.www.models.response.AddCouponToCartRes;
import com.solvevio.www.models.response.AddFoodToCardResponse;
import com.solvevio.www.models.response.AreaResponse;
import com.solvevio.www.models.response.CategoriesResponse;
import com.solvevio.www.models.response.CitiesResponse;
import com.solvevio.www.models.response.CouponCategoriesResponse;
import com.solvevio.www.models.response.CouponCheckResponse;
import com.solvevio.www.models.response.CouponOrderResponse;
import com.solvevio.www.models.response.CouponProductDetailResponse;
import com.solvevio.www.models.response.FoodOrderResponse;
import com.solvevio.www.models.response.GetUserProfileResponse;
import com.solvevio.www.models.response.OtpVerifyResponse;
import com.solvevio.www.models.response.PlaceOrderResponse;
import com.solvevio.www.models.response.ProductDetailResponse;
import com.solvevio.www.models.response.RegisterResponse;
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

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface FreeFoodApi {

    /**
     * This is the only GET here; it takes no arguments and sends no body.
     */
    @GET("cities.php")
    Call<List<CitiesResponse>> getCities();

    /**
     * The OTP check posts its request body and maps the single JSON object answer to
     * OtpVerifyResponse.
     */
    @POST("validateotp.php")
    Call<OtpVerifyResponse> verifyOtp(@Body OtpVerifyRequest request);


    /**
     * The answer is a JSON array, mapped element by element to AreaResponse.
     */
    @POST("areas.php")
    Call<List<AreaResponse>> getAreas(@Body AreaRequest request);


    /**
     * Note the lowercase model names zipcodeRequest and zipcodeResponse; both are used as they
     * stand.
     */
    @POST("updatezipcode.php")
    Call<zipcodeResponse> updateZipCodeResponse(@Body zipcodeRequest request);


    /**
     * This shares CategoryRequest and CategoriesResponse with getStoreCategories, so a change to
     * either model affects both food and store categories.
     */
    @POST("foodcategories.php")
    Call<List<CategoriesResponse>> getFoodCategories(@Body CategoryRequest categoryRequest);

    /**
     * This returns a ProductResponse object rather than a list, unlike the category calls above.
     */
    @POST("foodproducts.php")
    Call<ProductResponse> getFoodProducts(@Body ProductRequest productRequest);

    /**
     * The same ProductDetailRequest type is also sent to couponproddetails.php and
     * storeproddetails.php.
     */
    @POST("foodproddetails.php")
    Call<ProductDetailResponse> getFoodProductDetail(@Body ProductDetailRequest foodProductDetailRequest);

    @POST("couponcategories.php")
    Call<List<CouponCategoriesResponse>> getCouponCategories(@Body GetCouponCategoriesRequest couponCategoriesRequest);

    /**
     * Coupon products come back wrapped in a single CouponProduct object, not a bare list.
     */
    @POST("couponproducts.php")
    Call<CouponProduct> getCouponProduct(@Body GetCouponProductRequest getCouponProductRequest);

    /**
     * This reuses the food product detail request type but maps the answer to a coupon-specific
     * response.
     */
    @POST("couponproddetails.php")
    Call<CouponProductDetailResponse> getCouponProductDetail(@Body ProductDetailRequest request);


    /**
     * Adds a food item to the cart; the cart contents are read back separately through
     * getCartView.
     */
    @POST("foodcart.php")
    Call<AddFoodToCardResponse> AddFoodToCard(@Body AddFoodToCartRequest cartRequest);

    /**
     * Posts a CartDetail body to fetch the food cart's contents.
     */
    @POST("foodcartdets.php")
    Call<FoodCartDetailResponse>getCartView(@Body CartDetail cartDetail);


    /**
     * Posts the code to couponcheck.php and maps the verdict to CouponCheckResponse.
     */
    @POST("couponcheck.php")
    Call<CouponCheckResponse>getCouponCheckResponse(@Body CouponCheckRequest request);


    /**
     * Places a food order; store and coupon orders use storeorder.php and couponorder.php instead.
     */
    @POST("foodorder.php")
    Call<FoodOrderResponse>getFoodOrderResponse(@Body FoodOrderRequest request);

    /**
     * The profile arrives as a JSON array, so callers take its elements from the returned List.
     */
    @POST("getUserDetails.php")
    Call<List<GetUserProfileResponse>>getUserProfileResponse(@Body GetProfileRequest request);

    /**
     * Posts the registration details and maps the answer to RegisterResponse.
     */
    @POST("register.php")
    Call<RegisterResponse>registerUser(@Body RegisterRequest request);

    /**
     * Takes the same request and response types as getFoodCategories, but hits the store endpoint.
     */
    @POST("storecategories.php")
    Call<List<CategoriesResponse>>getStoreCategories(@Body CategoryRequest request);

    /**
     * The answer is a StoreProduct page whose totalPages tells callers how many pages exist.
     */
    @POST("storeproducts.php")
    Call<StoreProduct>getStoreProducts(@Body StoreProductRequest request);

    /**
     * Store product details map to the same ProductDetailResponse that food details use.
     */
    @POST("storeproddetails.php")
    Call<ProductDetailResponse> getStoreProductDetail(@Body ProductDetailRequest request);

    /**
     * Adds a store item to the cart; its contents are fetched afterwards with
     * getCartDetailResponse.
     */
    @POST("storecart.php")
    Call<StoreCartResponse>getStoreToCartResponse(@Body StoreToCartRequest request);

    /**
     * Posts a StoreCartDetailRequest to read the store cart's contents.
     */
    @POST("storecartdets.php")
    Call<StoreCartDetailResponse>getCartDetailResponse(@Body StoreCartDetailRequest request);

    /**
     * Sends the edited profile fields; the current profile is read through getUserProfileResponse.
     */
    @POST("updateUserDetails.php")
    Call<UpdateUserProfileResponse>getUpdateProfileResponse(@Body UpdateProfileRequest request);

    /**
     * GetProfileRequest is reused here, so the same body that fetches the profile also fetches
     * past orders.
     */
    @POST("getUserOrders.php")
    Call<List<GetPreviousOrder>>getPreviousOrderResponse(@Body GetProfileRequest request);

    /**
     * This is a third use of GetProfileRequest, returning the user's points as one object.
     */
    @POST("getUserPoints.php")
    Call<GerUserPointResponse>getUserPointResponse(@Body GetProfileRequest request);

    /**
     * The coupon flow runs in three steps: add to the cart here, read it with getCouponCartDetail,
     * then order with createCouponOrder.
     */
    @POST("couponcart.php")
    Call<AddCouponToCartRes>addCouponToCart(@Body AddCouponToCartRequest request);

    /**
     * Reads the coupon cart after addCouponToCart has filled it.
     */
    @POST("couponcartdets.php")
    Call<CouponCartDetailResponse>getCouponCartDetail(@Body GetCouponCartDetailReq request);

    /**
     * CompleteOrder builds this request when the pay button is handled.
     */
    @POST("couponorder.php")
    Call<CouponOrderResponse>createCouponOrder(@Body CouponOrderRequest request);

    /**
     * Places a store order from a MakeOrderRequest.
     */
    @POST("storeorder.php")
    Call<PlaceOrderResponse>getOrderResponse(@Body MakeOrderRequest request);

}
