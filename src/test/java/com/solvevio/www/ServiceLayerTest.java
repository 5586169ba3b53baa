/*
 * Checks each FreeFoodRestService method by the event it posts on the Otto bus rather than by a
 * return value. An anonymous subscriber is registered around each test and collects every posted
 * event in mEvents. call() builds the request that a short path name stands for, for the seeded
 * user and area. answer() fires that call, then takes out and returns the first event of the
 * expected class. Calls within a test run in order, since carts are filled before their details or
 * orders are read. The last test stops the backend and expects a NETWORK_ERROR failure for every
 * name in CALLS.
 */
package com.solvevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvevio.www.events.ApiEvents.*;
import com.solvevio.www.events.BaseFailedResponse;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.events.RegisterEvents.*;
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
import com.solvevio.www.network.FreeFoodRestService;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Each FreeFoodRestService call against the stand-in, its answer seen as the event it posts. */
public class ServiceLayerTest extends AppTestBase {
    /**
     * The reason text that every failure event is compared against verbatim, whichever call
     * failed.
     */
    private static final String NETWORK_ERROR =
            "Oops. Might be a Network Issue,Please Check your Internet Connection!!";
    /**
     * The 28 path names that call() knows, with each case of its switch listed once. The
     * stopped-server test fires all of them and waits for exactly CALLS.length events. A case
     * added to call() but not here goes unchecked there, and a name here with no case throws
     * IllegalArgumentException.
     */
    private static final String[] CALLS = {"cities", "areas", "register", "validateotp", "updatezipcode",
            "foodcategories", "storecategories", "couponcategories", "foodproducts", "storeproducts", "couponproducts",
            "foodproddetails", "storeproddetails", "couponproddetails", "foodcart", "storecart", "couponcart",
            "foodcartdets", "storecartdets", "couponcartdets", "couponcheck", "foodorder", "storeorder", "couponorder",
            "getUserDetails", "updateUserDetails", "getUserOrders", "getUserPoints"};
    /**
     * Posted events in arrival order. answer() removes only the event it returns, so events of
     * other classes stay and are skipped by later lookups, while a second call of the same kind
     * gets its own fresh event.
     */
    private final List<Object> mEvents = new ArrayList<>();
    /**
     * Otto delivers an event to handlers registered for any of its supertypes, so this single
     * handler taking Object receives every event posted on the bus while it is registered.
     */
    private final Object mRecorder = new Object() {
        @Subscribe
        public void on(Object event) {
            mEvents.add(event);
        }
    };

    /**
     * Registered before each test so that no event from its calls is missed; the recorder and its
     * list belong to this test instance.
     */
    @Before
    public void record() {
        BusProvider.getInstance().register(mRecorder);
    }

    /**
     * Unregistering keeps the events of later tests from reaching this instance's list through the
     * shared bus.
     */
    @After
    public void stopRecording() {
        BusProvider.getInstance().unregister(mRecorder);
    }

    @Test
    public void catalogueCallsAnswerFromTheSeededArea() throws Exception {
        // Calls with no arguments get x and y of "1" from call(). "areas" sends Seed.CITY in the
        // area request, and the second area returned is expected to be AR12.
        assertEquals("Bengaluru", answer(OnCitiesFetched.class, "cities").getResponseList().get(0).getName());
        assertEquals("AR12", answer(OnAreasFetched.class, "areas", Seed.CITY).getResponseList().get(1).getGuid());
        assertEquals("Meals", answer(OnFoodCategoryFetched.class, "foodcategories").getResponseList().get(0).getName());
        assertEquals("SC2", answer(OnStoreCategoryFetched.class, "storecategories")
                .getCategoriesResponseList().get(1).getGuid());
        assertEquals("0% Points - 100% Cash", answer(OnGetCouponCategorieCall.class, "couponcategories")
                .getResponse().get(0).getName());
        // sorted by price, dearest first
        assertEquals("FP2", answer(OnFoodProductsFetched.class, "foodproducts", Seed.FOOD_CATEGORY)
                .getProductResponse().getProducts().get(0).getGuid());
        // The two arguments go in as x, the category, and y, which Long.valueOf parses into the
        // second MetaData field. With "2" the answer reports 2 total pages and holds SP5 second. A
        // y that is not a number would throw NumberFormatException before any request is sent.
        var page2 = answer(OnStoreProductsFetched.class, "storeproducts", Seed.STORE_CATEGORY, "2");
        assertEquals(2L, (long) page2.getProductList().getTotalPages());
        assertEquals("SP5", page2.getProductList().getData().get(1).getGuid());
        assertEquals("BookNook", answer(OnCouponProductFatched.class, "couponproducts", Seed.COUPON_CATEGORY)
                .getResponse().getData().get(0).getVendorName());
        assertEquals("Veg Thali", answer(OnFoodProductDetailFetched.class, "foodproddetails", Seed.FOOD_PRODUCT)
                .getResponse().getName());
        assertEquals("200", answer(OnStoreProductDetailFetched.class, "storeproddetails", Seed.STORE_PRODUCT)
                .getResponse().getSprice());
        assertEquals("ShopKart", answer(OnCouponProdutDetailFatched.class, "couponproddetails", Seed.COUPON_PRODUCT)
                .getResponse().getVendorName());
    }

    @Test
    public void cartsHoldTheAddedItemsWithTheirTotals() throws Exception {
        // x is the product and y the quantity in AddFoodToCartRequest, so this puts 2 × FP1 in the
        // food cart and the next line adds 1 × FP2. The total item count therefore reads 3, and
        // the first line keeps quantity 2.
        assertEquals("success", answer(OnAddToFoodCartFatched.class, "foodcart", "FP1", "2").getResponse().getStatus());
        answer(OnAddToFoodCartFatched.class, "foodcart", "FP2", "1");
        var food = answer(OnCartDetailFatched.class, "foodcartdets").getResponse();
        assertEquals("3", food.getTotalItems());
        assertEquals("2", food.getItems().get(0).getQuantity());
        // 2 x 120 + 150, delivery 30, VAT 5 % of 390
        assertEquals("440", food.getTotalAmount());

        // One SP1 goes into the store cart; its details then report the full total and,
        // separately, the amount left after points.
        assertEquals("success", answer(OnStoreTOCartRequestFatched.class, "storecart", "SP1", "1")
                .getResponse().getStatus());
        var store = answer(OnStoreToCartDetailRequestFatched.class, "storecartdets").getResponse();
        assertEquals("260", store.getTotalAmount());
        // 1000 of the 1500 points buy the rice
        assertEquals(60, (int) store.getAmountPayAfterDisc());

        // The coupon cart's total comes back as a string, while the after-discount amount is a
        // boxed number, unboxed by the int cast for the numeric comparison.
        assertEquals("success", answer(OnCouponAddedToCart.class, "couponcart", "CP3", "1").getResponse().getStatus());
        var coupon = answer(OnCouponCartDetailFatched.class, "couponcartdets").getResponse();
        assertEquals("450", coupon.getTotalAmount());
        assertEquals(180, (int) coupon.getAmountPayAfterDisc());

        // couponcheck sends the seeded user and FREE50 as the code, and the answer carries the
        // discount as the string "50".
        assertEquals("50", answer(OnCouponCheckRequesFatched.class, "couponcheck", Seed.COUPON_CODE)
                .getResponse().getDiscount());
    }

    @Test
    public void ordersEmptyTheCartsAndShowInOrdersAndPoints() throws Exception {
        answer(OnAddToFoodCartFatched.class, "foodcart", "FP1", "2");
        // The food order sends "" as x. With 2 × FP1 in the cart, the amount paid follows the cart
        // rule noted above: 240 + 30 delivery + 5 % VAT of 240 (12) = 282.
        assertEquals(282, (int) answer(OnFoodOrderRequestFatched.class, "foodorder", "").getResponse().getAmountPay());
        // A placed order empties the food cart, so its details come back with no item count at all
        // rather than "0".
        assertNull(answer(OnCartDetailFatched.class, "foodcartdets").getResponse().getTotalItems());
        answer(OnStoreTOCartRequestFatched.class, "storecart", "SP1", "1");
        // With "yes" in this order field the amount paid is 60, the after-points figure of the
        // store cart, whereas "no" on the coupon order below leaves the full 450 to pay.
        assertEquals(60, (int) answer(OnMakeOrderRequestFatched.class, "storeorder", "yes").getResponse().getAmountPay());
        answer(OnCouponAddedToCart.class, "couponcart", "CP3", "1");
        var pay = answer(OnCouponOrderSuccess.class, "couponorder", "no").getResponse();
        assertEquals("450", pay.getAmount());
        // The payment form posts to the backend's own base URL, so this assertion follows whatever
        // address the backend was started on.
        assertEquals(backend.baseUrl() + "billing/pay.php", pay.getFormAction());

        // The three orders of this test come back newest first. The coupon order, placed last, is
        // at index 0, and the food order, placed first with its 282 total and 2 × FP1, is at index
        // 2.
        var orders = answer(OnGetUserOrderFatched.class, "getUserOrders").getResponse();
        assertEquals(3, orders.size());
        assertEquals("coupon", orders.get(0).getOrderType());
        assertEquals("282", orders.get(2).getTotal());
        assertEquals("2", orders.get(2).getOrderedItems().get(0).getCquantity());
        // 1500 + 28 for the food order - 1000 spent on the rice + 6 for the store order
        assertEquals(534, (int) answer(OnGetPointSuccess.class, "getUserPoints").getResponse().getAvailablePoints());
    }

    @Test
    public void profileUpdatesShowInTheProfile() throws Exception {
        // The seeded profile is checked first, so any difference in the later read comes from the
        // two updates in between.
        assertEquals(Seed.REFERRAL_CODE, answer(OnGetUserProfileSuccess.class, "getUserDetails")
                .getResponse().get(0).getReferral_code());
        // updateUserDetails sends x as the name and y in the last MetaData field. updatezipcode
        // then sends its own value, and the profile read after both shows that later one, 560102.
        assertEquals("success", answer(OnUserProfileUpdated.class, "updateUserDetails", "Ravi K", "560001")
                .getResponse().getStatus());
        assertEquals("success", answer(OnUserZipcodeUpdate.class, "updatezipcode", "560102").getResponse().getStatus());
        var profile = answer(OnGetUserProfileSuccess.class, "getUserDetails").getResponse().get(0);
        assertEquals("Ravi K", profile.getName());
        assertEquals("560102", profile.getPincode());
    }

    @Test
    public void registrationSendsAnOtpThatVerifies() throws Exception {
        assertEquals("newuser", answer(OnUserRegistered.class, "register", "Asha", "9000000001", Seed.REFERRAL_CODE)
                .getRegisterResponse().getUserType());
        // The OTP is not part of the register answer; it is read from the last text the backend
        // recorded as sent.
        List<String> texts = backend.sentTexts();
        // The greedy ".* " strips everything up to and including the last space, leaving the final
        // word: a text ending in " 4821" yields "4821".
        String otp = texts.get(texts.size() - 1).replaceAll(".* ", "");
        // validateotp pairs the code with the same mobile number and a fixed user type of
        // "newuser", the type that register just answered with.
        assertEquals("success", answer(OnOtpVerified.class, "validateotp", otp, "9000000001")
                .getOtpVerifyResponse().getStatus());
    }

    @Test
    public void refusedRequestsArriveWithTheirStatusAndMessage() throws Exception {
        // Six of FP2 is more than the backend allows. The refusal arrives as the ordinary event
        // with status "error" and a message, not as a failure event.
        var tooMany = answer(OnAddToFoodCartFatched.class, "foodcart", "FP2", "6");
        assertEquals("error", tooMany.getResponse().getStatus());
        assertEquals("Only 5 available", tooMany.getResponse().getMessage());
        // An unknown coupon code is refused the same way, with the code echoed in the message.
        var code = answer(OnCouponCheckRequesFatched.class, "couponcheck", "NOPE");
        assertEquals("error", code.getResponse().getStatus());
        assertEquals("Invalid coupon code NOPE", code.getResponse().getMessage());
        // Ordering with an empty food cart also comes back as an ordinary answer carrying a
        // message.
        assertEquals("Your food cart is empty", answer(OnFoodOrderRequestFatched.class, "foodorder", "")
                .getResponse().getMessage());
        // A register call for the seeded mobile number comes first and its answer is consumed, so
        // the OTP check that follows happens after a registration, as in the sign-in flow.
        answer(OnUserRegistered.class, "register", "", Seed.USER_MOBILE, "");
        assertEquals("Invalid OTP", answer(OnOtpVerified.class, "validateotp", "0000", Seed.USER_MOBILE)
                .getOtpVerifyResponse().getMessage());
        // an unknown product is an HTTP 404: the failure event with the fixed text
        assertEquals(NETWORK_ERROR, answer(OnFoodProductDetailNotFetched.class, "foodproddetails", "FP99").getReason());
    }

    @Test
    public void withTheServerStoppedEveryCallPostsItsFailureWithTheFixedText() throws Exception {
        // With the backend stopped, no call can connect, so each one is expected to end in its
        // failure event.
        backend.stop();
        // All calls are fired without waiting in between; the count check below is what waits.
        for (String path : CALLS) {
            call(path);
        }
        // Exactly one event per call is expected; a call that posted nothing would keep this wait
        // from being satisfied.
        waitFor(() -> mEvents.size() == CALLS.length);
        for (Object event : mEvents) {
            // OnOtpNotVerified is read on its own. Every other event is cast to
            // BaseFailedResponse, so a success event here would end the test with a
            // ClassCastException.
            assertEquals(NETWORK_ERROR, event instanceof OnOtpNotVerified ? ((OnOtpNotVerified) event).getReason()
                    : ((BaseFailedResponse) event).getReason());
        }
        // what CouponsFragment, the dashboards and CouponProductActivity wait for
        assertTrue(mEvents.stream().anyMatch(e -> e instanceof OnGetCouponCateGoriesNotFatched));
        assertTrue(mEvents.stream().anyMatch(e -> e instanceof OnCouponProductFatchedFaild));
    }

    /** Makes the call and waits for the event of the given type that it posts. */
    private <T> T answer(Class<T> type, String path, String... args) throws Exception {
        // Fires the call, then polls mEvents; if several events of the class are present, the
        // earliest one is taken.
        call(path, args);
        waitFor(() -> mEvents.stream().anyMatch(type::isInstance));
        Object event = mEvents.stream().filter(type::isInstance).findFirst().get();
        // Removing the returned event makes the next answer() of the same class wait for a new one
        // instead of returning this one again.
        mEvents.remove(event);
        return type.cast(event);
    }

    /** One FreeFoodRestService call by the name of its path, for the seeded user and area. */
    private void call(String path, String... args) {
        // x and y default to "1" when fewer arguments are given. For example, call("foodcart",
        // "FP1", "2") sets x = "FP1" and y = "2", while call("cities") leaves both at "1", unused.
        String u = Seed.USER_ID, ar = Seed.AREA, x = args.length > 0 ? args[0] : "1", y = args.length > 1 ? args[1] : "1";
        String addr = "12, 100 Feet Road", city = "Bengaluru", area = "Indiranagar";
        FreeFoodRestService s = new FreeFoodRestService();
        switch (path) {
            case "cities": s.getCities(); break;
            case "areas": s.getAreas(new AreaRequest(new com.solvevio.www.models.request.area.MetaData(x))); break;
            case "register": s.registerUser(new RegisterRequest(new com.solvevio.www.models.request.register.MetaData(
                    x, y, args.length > 2 ? args[2] : ""))); break;
            case "validateotp": s.validateOtp(new OtpVerifyRequest(new com.solvevio.www.models.request.otp.MetaData(
                    x, y, "newuser"))); break;
            case "updatezipcode": s.updateZipCodeResponse(new zipcodeRequest(
                    new com.solvevio.www.models.request.MetaData(u, x))); break;
            case "foodcategories": s.getFoodCategories(new CategoryRequest(
                    new com.solvevio.www.models.request.category.MetaData(ar))); break;
            case "storecategories": s.getStoreCategories(new CategoryRequest(
                    new com.solvevio.www.models.request.category.MetaData(ar))); break;
            case "couponcategories": s.getCouponCategories(new GetCouponCategoriesRequest(
                    new com.solvevio.www.models.request.couponCategories.MetaData(ar))); break;
            case "foodproducts": s.getFoodProducts(new ProductRequest(new com.solvevio.www.models.request.product.MetaData(
                    ar, x, "", "desc", 1L))); break;
            case "storeproducts": s.getStoreProducts(new StoreProductRequest(
                    new com.solvevio.www.models.request.storeProduct.MetaData(ar, Long.valueOf(y), "desc", x))); break;
            case "couponproducts": s.CouponProductRequest(new GetCouponProductRequest(
                    new com.solvevio.www.models.request.couponProduct.MetaData(ar, x, "desc", 1L, u))); break;
            case "foodproddetails": s.getFoodProductDetail(detail(x)); break;
            case "storeproddetails": s.getStoreProductDetail(detail(x)); break;
            case "couponproddetails": s.getCouponProductDetailFatched(detail(x)); break;
            case "foodcart": s.addFoodToCard(new AddFoodToCartRequest(
                    new com.solvevio.www.models.request.addFoodToCard.MetaData(ar, u, y, x, "medium"))); break;
            case "storecart": s.getStoreCartRequest(new StoreToCartRequest(
                    new com.solvevio.www.models.request.storeToCart.MetaData(ar, u, y, x))); break;
            case "couponcart": s.addCouponToCart(new AddCouponToCartRequest(
                    new com.solvevio.www.models.request.addCouponToCart.MetaData(ar, u, y, x))); break;
            case "foodcartdets": s.getCartDetail(new CartDetail(new com.solvevio.www.models.request.cart.MetaData(u, ar)));
                break;
            case "storecartdets": s.getStoreCartDetail(new StoreCartDetailRequest(
                    new com.solvevio.www.models.request.storeCartDetail.MetaData(u, ar))); break;
            case "couponcartdets": s.getCouponCartDetail(new GetCouponCartDetailReq(
                    new com.solvevio.www.models.request.couponCartDetail.MetaData(u, ar))); break;
            case "couponcheck": s.getCouponCheckRequest(new CouponCheckRequest(
                    new com.solvevio.www.models.request.couponCheck.MetaData(u, x))); break;
            // The address fields are fixed here. x fills the sixth MetaData field: "" in the
            // tests, and "1" when fired from CALLS.
            case "foodorder": s.getFoodOrderDetail(new FoodOrderRequest(new com.solvevio.www.models.request.foodOrder.MetaData(
                    u, ar, "0", "COD", "0", x, "tomorrow", "Low", "Ravi", "", addr, city, "560038", area))); break;
            case "storeorder": s.makeOrderRequest(new MakeOrderRequest(new com.solvevio.www.models.request.makeOrder.MetaData(
                    u, ar, "0", "COD", "0", "7:30 PM", "0", x, "Ravi", "", addr, city, "560038", area))); break;
            case "couponorder": s.makeCouponOrder(new CouponOrderRequest(
                    new com.solvevio.www.models.request.couponOrder.MetaData(u, ar, "0", "Online", "0", "0", x))); break;
            case "getUserDetails": s.getUserProfile(profile()); break;
            case "updateUserDetails": s.updateUserProfile(new UpdateProfileRequest(
                    new com.solvevio.www.models.request.updateProfile.MetaData(u, x, "", addr, city, area, y))); break;
            case "getUserOrders": s.getUserPreviousOrder(profile()); break;
            case "getUserPoints": s.getUserPoint(profile()); break;
            // An unknown name fails at once rather than silently sending nothing.
            default: throw new IllegalArgumentException(path);
        }
    }

    /**
     * All three product detail calls share this request: the seeded area and the given product id.
     */
    private static ProductDetailRequest detail(String product) {
        return new ProductDetailRequest(new com.solvevio.www.models.request.productDetail.MetaData(Seed.AREA, product));
    }

    /**
     * The profile, order and point reads all send only the seeded user id.
     */
    private static GetProfileRequest profile() {
        return new GetProfileRequest(new com.solvevio.www.models.request.getProfile.MetaData(Seed.USER_ID));
    }
}
