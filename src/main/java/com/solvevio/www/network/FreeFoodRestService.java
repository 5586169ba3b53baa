/*
 * Wraps each FreeFoodApi endpoint in a method that returns at once and reports its outcome only
 * through the shared event bus from BusProvider. Every method builds a Retrofit Call from a new
 * RestDataService, enqueues it, and from the callback posts one success event wrapping the parsed
 * body or one failure event wrapping the error object and ERROR_MSG. Registration and location
 * calls post RegisterEvents types, and all other calls post ApiEvents types. The only state is the
 * ERROR_MSG field, so callers coordinate by subscribing to events and not by reading anything back
 * from this class.
 */
package com.solvevio.www.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.vallavex.datastore.network.RestCallback;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.events.RegisterEvents;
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
import com.solvevio.www.models.response.FailedResponse;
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

/**
 * Every public method follows the same shape: create the call, enqueue it, then post from either
 * sendSuccessResponse or sendErrorResponse. Nothing is cached or de-duplicated, so calling a
 * method twice sends two requests and later posts two events. The Call objects are local variables
 * that are never stored, so nothing in this class can cancel a request once it is enqueued.
 */
public class FreeFoodRestService {
    /**
     * This is the single user-facing text placed in every failure event this class posts, whatever
     * the request and whatever went wrong. It is a non-final instance field, not a constant, so
     * changing the wording here changes the message carried by every failure event at once.
     */
    private String ERROR_MSG = "Oops. Might be a Network Issue,Please Check your Internet Connection!!";

    /**
     * Sends the sign-up request and reports through RegisterEvents: OnUserRegistered on success,
     * OnUserRegisterFail on failure. The method returns before the server answers, so the
     * listening screen must be registered on the bus by the time the answer arrives, or the event
     * is posted with no one to receive it.
     */
    public void registerUser(RegisterRequest request) {
        // A fresh RestDataService is built for this one request. Every method below does the same,
        // so no service instance is shared or reused between calls.
        Call<RegisterResponse> call = new RestDataService()
                .createService(FreeFoodApi.class).registerUser(request);
        // This RestCallback is built with the int 1, as in most methods here. validateOtp and
        // addFoodToCard instead pass a fresh instance of their error type, and
        // getUserPreviousOrder passes no argument.
        call.enqueue(new RestCallback<RegisterResponse, Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull RegisterResponse responseObj) {
                // The whole RegisterResponse is forwarded without being inspected, so any status
                // or message inside the body is for the subscriber to read.
                BusProvider.getInstance().post(new RegisterEvents.OnUserRegistered(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                // The incoming reason is not passed on, so subscribers never see the text the
                // callback supplied. Only ERROR_MSG reaches the UI.
                // errorObj is passed on unchanged and may be null, as its annotation allows.
                // Subscribers must handle a null error object.
                BusProvider.getInstance().post(new RegisterEvents.OnUserRegisterFail(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Sends the OtpVerifyRequest through verifyOtp and reports through RegisterEvents:
     * OnOtpVerified on success and OnOtpNotVerified on failure.
     */
    public void validateOtp(OtpVerifyRequest request) {
        Call<OtpVerifyResponse> call = new RestDataService()
                .createService(FreeFoodApi.class).verifyOtp(request);
        // Here the error type is OtpVerifyResponse itself, and the callback is built with a fresh
        // OtpVerifyResponse. The failure event therefore carries an object of the same class as a
        // success body, or null.
        call.enqueue(new RestCallback<OtpVerifyResponse, OtpVerifyResponse>(new OtpVerifyResponse()) {
            @Override
            public void sendSuccessResponse(@NonNull OtpVerifyResponse responseObj) {
                // The verified response is posted as received, so any decision based on its
                // contents happens in the subscriber.
                BusProvider.getInstance().post(new RegisterEvents.OnOtpVerified(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable OtpVerifyResponse errorObj, @Nullable String reason) {
                // As elsewhere, the failure event carries ERROR_MSG instead of the supplied reason.
                BusProvider.getInstance().post(new RegisterEvents.OnOtpNotVerified(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Fetches the city list with no request argument. The List<CitiesResponse> is posted as
     * received, so an empty list reaches OnCitiesFetched as a success and not as a failure.
     */
    public void getCities() {
        Call<List<CitiesResponse>> call = new RestDataService().createService(FreeFoodApi.class)
                .getCities();
        call.enqueue(new RestCallback<List<CitiesResponse>,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull List<CitiesResponse> responseObj) {
                BusProvider.getInstance().post(new RegisterEvents.OnCitiesFetched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String message) {
                // Failure goes to RegisterEvents.OnCitiesNotFetched and not to an ApiEvents type,
                // so a city picker listens within the registration event family.
                BusProvider.getInstance().post(new RegisterEvents.OnCitiesNotFetched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Fetches the area list for the given AreaRequest. Like getCities, it reports through
     * RegisterEvents, and it posts the List<AreaResponse> unchanged, even when it is empty.
     */
    public void getAreas(AreaRequest request) {
        Call<List<AreaResponse>> call = new RestDataService().createService(FreeFoodApi.class)
                .getAreas(request);
        call.enqueue(new RestCallback<List<AreaResponse>, Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull List<AreaResponse> responseObj) {
                BusProvider.getInstance().post(new RegisterEvents.OnAreasFetched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                // Subscribers to this failure must register for the class posted here,
                // OnAreasNotFetced, exactly as spelled.
                BusProvider.getInstance().post(new RegisterEvents.OnAreasNotFetced(errorObj, ERROR_MSG));
            }
        });

    }

    /**
     * Food categories and store categories share CategoryRequest and the List<CategoriesResponse>
     * body but use separate endpoints and separate event pairs. A food screen and a store screen
     * can listen at the same time without receiving each other's results.
     */
    public void getFoodCategories(CategoryRequest request) {
        Call<List<CategoriesResponse>> call = new RestDataService().createService(FreeFoodApi.class)
                .getFoodCategories(request);
        call.enqueue(new RestCallback<List<CategoriesResponse>,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull List<CategoriesResponse> responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnFoodCategoryFetched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnFoodCategoryNotFetched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Store counterpart of getFoodCategories: only the endpoint method and the two ApiEvents types
     * differ.
     */
    public void getStoreCategories(CategoryRequest request) {
        Call<List<CategoriesResponse>> call = new RestDataService().createService(FreeFoodApi.class)
                .getStoreCategories(request);
        call.enqueue(new RestCallback<List<CategoriesResponse>,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull List<CategoriesResponse> responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnStoreCategoryFetched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnStoreCategoryNotFetched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Unlike the category calls, food products come back as one ProductResponse object rather than
     * a list, and that object is posted whole to OnFoodProductsFetched.
     */
    public void getFoodProducts(ProductRequest request) {
        Call<ProductResponse> call = new RestDataService().createService(FreeFoodApi.class)
                .getFoodProducts(request);
        call.enqueue(new RestCallback<ProductResponse,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull ProductResponse responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnFoodProductsFetched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnFoodProductsNotFetched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Store products use their own StoreProductRequest and StoreProduct body, reported through the
     * OnStoreProductsFetched and OnStoreProductsNotFetched pair.
     */
    public void getStoreProducts(StoreProductRequest request) {
        Call<StoreProduct> call = new RestDataService().createService(FreeFoodApi.class)
                .getStoreProducts(request);
        call.enqueue(new RestCallback<StoreProduct,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull StoreProduct responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnStoreProductsFetched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnStoreProductsNotFetched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * getFoodProductDetail, getStoreProductDetail and getCouponProductDetailFatched all take a
     * ProductDetailRequest, so one request object can be sent to any of the three endpoints. The
     * first two also share the ProductDetailResponse body.
     */
    public void getFoodProductDetail(ProductDetailRequest request) {
        Call<ProductDetailResponse> call = new RestDataService().createService(FreeFoodApi.class)
                .getFoodProductDetail(request);
        call.enqueue(new RestCallback<ProductDetailResponse,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull ProductDetailResponse responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnFoodProductDetailFetched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnFoodProductDetailNotFetched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Has the same request and body types as getFoodProductDetail but a different endpoint and the
     * store-specific event pair, so listeners can tell the source apart only by event type.
     */
    public void getStoreProductDetail(ProductDetailRequest request) {
        Call<ProductDetailResponse> call = new RestDataService().createService(FreeFoodApi.class)
                .getStoreProductDetail(request);
        call.enqueue(new RestCallback<ProductDetailResponse,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull ProductDetailResponse responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnStoreProductDetailFetched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnStoreProductDetailNotFetched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Adds a food item through the AddFoodToCard endpoint. This is one of two methods with a
     * concrete error type: failures carry a FailedResponse, or null, rather than a plain Object.
     */
    public void addFoodToCard(AddFoodToCartRequest request) {
        Call<AddFoodToCardResponse> call = new RestDataService().createService(FreeFoodApi.class)
                .AddFoodToCard(request);
        // The callback is built with a fresh FailedResponse, matching the declared error type in
        // the same way validateOtp passes its own response class.
        call.enqueue(new RestCallback<AddFoodToCardResponse,FailedResponse>(new FailedResponse()) {
            @Override
            public void sendSuccessResponse(@NonNull AddFoodToCardResponse responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnAddToFoodCartFatched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable FailedResponse errorObj, @Nullable String reason) {
                // The failure class is OnAddToCartNotFatched, which is not named in parallel with
                // the success class OnAddToFoodCartFatched. Subscribers must pair the two by these
                // exact names.
                BusProvider.getInstance().post(new ApiEvents.OnAddToCartNotFatched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Reads the food cart through getCartView using a CartDetail request. The store cart
     * (getStoreCartDetail) and the coupon cart (getCouponCartDetail) are read through their own
     * request and response types.
     */
    public void getCartDetail(CartDetail cartDetail) {
        Call<FoodCartDetailResponse> call = new RestDataService().createService(FreeFoodApi.class)
                .getCartView(cartDetail);
        call.enqueue(new RestCallback<FoodCartDetailResponse, Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull FoodCartDetailResponse responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnCartDetailFatched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnFoodCartDetailNotFatched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Sends the CouponCheckRequest and forwards the CouponCheckResponse without reading it. Any
     * accept-or-reject outcome held in the body is interpreted by the subscriber, not here.
     */
    public void getCouponCheckRequest(CouponCheckRequest request) {
        Call<CouponCheckResponse> call = new RestDataService().createService(FreeFoodApi.class)
                .getCouponCheckResponse(request);
        call.enqueue(new RestCallback<CouponCheckResponse,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull CouponCheckResponse responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnCouponCheckRequesFatched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnCouponCheckResoponseNotFatched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Sends a FoodOrderRequest through getFoodOrderResponse and posts the FoodOrderResponse to
     * OnFoodOrderRequestFatched unchanged.
     */
    public void getFoodOrderDetail(FoodOrderRequest request) {
        Call<FoodOrderResponse> call = new RestDataService().createService(FreeFoodApi.class)
                .getFoodOrderResponse(request);
        call.enqueue(new RestCallback<FoodOrderResponse,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull FoodOrderResponse responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnFoodOrderRequestFatched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnFoodOrderResoponseNotFatched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Adds an item to the store cart through getStoreToCartResponse. Store and food cart additions
     * use different request types, endpoints and events, so neither call affects the other's
     * listeners.
     */
    public void getStoreCartRequest(StoreToCartRequest request) {
        Call<StoreCartResponse> call = new RestDataService().createService(FreeFoodApi.class)
                .getStoreToCartResponse(request);
        call.enqueue(new RestCallback<StoreCartResponse,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull StoreCartResponse responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnStoreTOCartRequestFatched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnStoreToCardResoponseNotFatched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Reads the store cart through getCartDetailResponse and posts the StoreCartDetailResponse
     * unchanged.
     */
    public void getStoreCartDetail(StoreCartDetailRequest request) {
        Call<StoreCartDetailResponse> call = new RestDataService().createService(FreeFoodApi.class)
                .getCartDetailResponse(request);
        call.enqueue(new RestCallback<StoreCartDetailResponse,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull StoreCartDetailResponse responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnStoreToCartDetailRequestFatched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnStoreToCartDetailNotFatched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Places an order through getOrderResponse. Its failure event, OnMakeOrderResponseNotFatched,
     * is also posted by eight later methods, so a subscriber to that event cannot assume the
     * failure came from this call.
     */
    public void makeOrderRequest(MakeOrderRequest request) {
        Call<PlaceOrderResponse> call = new RestDataService().createService(FreeFoodApi.class)
                .getOrderResponse(request);
        call.enqueue(new RestCallback<PlaceOrderResponse,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull PlaceOrderResponse responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnMakeOrderRequestFatched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnMakeOrderResponseNotFatched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Coupon categories use their own request type and a List<CouponCategoriesResponse> body,
     * separate from the food and store category calls.
     */
    public void getCouponCategories(GetCouponCategoriesRequest request) {
        Call<List<CouponCategoriesResponse>> call = new RestDataService().createService(FreeFoodApi.class)
                .getCouponCategories(request);
        call.enqueue(new RestCallback<List<CouponCategoriesResponse>,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull List<CouponCategoriesResponse> responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnGetCouponCategorieCall(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnGetCouponCateGoriesNotFatched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Fetches coupon products for a GetCouponProductRequest and posts the single CouponProduct
     * body. Failure has its own event, OnCouponProductFatchedFaild.
     */
    public void CouponProductRequest(GetCouponProductRequest request) {
        Call<CouponProduct> call = new RestDataService().createService(FreeFoodApi.class)
                .getCouponProduct(request);
        call.enqueue(new RestCallback<CouponProduct,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull CouponProduct responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnCouponProductFatched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnCouponProductFatchedFaild(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Sends the request at once. The name refers to the result, but the success event
     * OnCouponProdutDetailFatched is posted only later, when the answer arrives.
     */
    public void getCouponProductDetailFatched(ProductDetailRequest request) {
        Call<CouponProductDetailResponse> call = new RestDataService().createService(FreeFoodApi.class)
                .getCouponProductDetail(request);
        call.enqueue(new RestCallback<CouponProductDetailResponse,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull CouponProductDetailResponse responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnCouponProdutDetailFatched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                // Failure here posts OnMakeOrderResponseNotFatched, the same event as
                // makeOrderRequest, and not a coupon-specific type. From here to the end of the
                // class, every method except getUserPreviousOrder reports failure this way.
                BusProvider.getInstance().post(new ApiEvents.OnMakeOrderResponseNotFatched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Adds a coupon to the cart and posts the AddCouponToCartRes body to OnCouponAddedToCart.
     */
    public void addCouponToCart(AddCouponToCartRequest request) {
        Call<AddCouponToCartRes> call = new RestDataService().createService(FreeFoodApi.class)
                .addCouponToCart(request);
        call.enqueue(new RestCallback<AddCouponToCartRes,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull AddCouponToCartRes responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnCouponAddedToCart(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                // A failed coupon addition reaches the same listeners as a failed order. The event
                // carries only the error object and ERROR_MSG, so it gives no sign of which call
                // failed.
                BusProvider.getInstance().post(new ApiEvents.OnMakeOrderResponseNotFatched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Reads the coupon cart with GetCouponCartDetailReq. This is the third cart kind alongside the
     * food cart and the store cart, each with its own request and response types.
     */
    public void getCouponCartDetail(GetCouponCartDetailReq request) {
        Call<CouponCartDetailResponse> call = new RestDataService().createService(FreeFoodApi.class)
                .getCouponCartDetail(request);
        call.enqueue(new RestCallback<CouponCartDetailResponse,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull CouponCartDetailResponse responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnCouponCartDetailFatched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnMakeOrderResponseNotFatched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Places a coupon order through createCouponOrder. This is a separate endpoint from
     * makeOrderRequest, but its failures arrive through the same OnMakeOrderResponseNotFatched
     * event.
     */
    public void makeCouponOrder(CouponOrderRequest request) {
        Call<CouponOrderResponse> call = new RestDataService().createService(FreeFoodApi.class)
                .createCouponOrder(request);
        call.enqueue(new RestCallback<CouponOrderResponse,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull CouponOrderResponse responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnCouponOrderSuccess(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnMakeOrderResponseNotFatched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Fetches the profile. The body is a List<GetUserProfileResponse> posted as received, so
     * subscribers read the profile out of a list that this method never checks for size.
     */
    public void getUserProfile(GetProfileRequest request) {
        Call<List<GetUserProfileResponse>> call = new RestDataService().createService(FreeFoodApi.class)
                .getUserProfileResponse(request);
        call.enqueue(new RestCallback<List<GetUserProfileResponse>,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull List<GetUserProfileResponse> responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnGetUserProfileSuccess(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnMakeOrderResponseNotFatched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Sends profile changes and posts the UpdateUserProfileResponse to OnUserProfileUpdated. This
     * class keeps no copy of the profile, so reading the updated profile back takes a new
     * getUserProfile call.
     */
    public void updateUserProfile(UpdateProfileRequest request) {
        Call<UpdateUserProfileResponse> call = new RestDataService().createService(FreeFoodApi.class)
                .getUpdateProfileResponse(request);
        call.enqueue(new RestCallback<UpdateUserProfileResponse,Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull UpdateUserProfileResponse responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnUserProfileUpdated(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnMakeOrderResponseNotFatched(errorObj, ERROR_MSG));
            }
        });
    }

    /**
     * Reuses GetProfileRequest, the request type also taken by getUserProfile and getUserPoint, so
     * one request object can drive all three calls.
     */
    public void getUserPreviousOrder(GetProfileRequest request) {
        Call<List<GetPreviousOrder>> call = new RestDataService().createService(FreeFoodApi.class)
                .getPreviousOrderResponse(request);
        // This is the only RestCallback in the class built with no constructor argument. Every
        // other callback receives 1 or an instance of its error type.
        call.enqueue(new RestCallback<List<GetPreviousOrder>, Object>() {
            @Override
            public void sendSuccessResponse(@NonNull List<GetPreviousOrder> responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnGetUserOrderFatched(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                // Unlike the methods around it, this failure has its own event,
                // OnGetUserOrderNotFatched, so order-history listeners are not mixed with the
                // shared order-failure event.
                BusProvider.getInstance().post(new ApiEvents.OnGetUserOrderNotFatched(errorObj, ERROR_MSG));
            }
        });
    }


    /**
     * Fetches the user's points with a GetProfileRequest. It is the only method here that logs its
     * body before posting the success event.
     */
    public void getUserPoint(GetProfileRequest request){
        Call<GerUserPointResponse> call = new RestDataService().createService(FreeFoodApi.class)
                .getUserPointResponse(request);
        call.enqueue(new RestCallback<GerUserPointResponse, Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull GerUserPointResponse responseObj) {
                // The body is logged with Log.i under the tag GerUserPointResponse before the
                // post. If toString threw, the success event would never be posted.
                Log.i("GerUserPointResponse",responseObj.toString());
                BusProvider.getInstance().post(new ApiEvents.OnGetPointSuccess(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnMakeOrderResponseNotFatched(errorObj, ERROR_MSG));
            }
        });
    }


    /**
     * Sends a zipcodeRequest and posts the zipcodeResponse to OnUserZipcodeUpdate. A failure joins
     * the shared OnMakeOrderResponseNotFatched event, like the other methods from
     * getCouponProductDetailFatched onward.
     */
    public void updateZipCodeResponse(zipcodeRequest request){
        Call<zipcodeResponse> call = new RestDataService().createService(FreeFoodApi.class)
                .updateZipCodeResponse(request);
        call.enqueue(new RestCallback<zipcodeResponse, Object>(1) {
            @Override
            public void sendSuccessResponse(@NonNull zipcodeResponse responseObj) {
                BusProvider.getInstance().post(new ApiEvents.OnUserZipcodeUpdate(responseObj));
            }

            @Override
            public void sendErrorResponse(@Nullable Object errorObj, @Nullable String reason) {
                BusProvider.getInstance().post(new ApiEvents.OnMakeOrderResponseNotFatched(errorObj, ERROR_MSG));
            }
        });
    }
}
