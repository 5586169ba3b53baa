/*
 * Shows one of three carts, food, store or coupon, and places its order; the "screen" intent extra
 * picks the cart, and any value other than "store" or "coupon" means the food cart. onCreate
 * builds the page and sends the matching cart request, and the replies come back as events to the
 * @Subscribe methods, which receive them only between onStart and onStop. The cart handlers copy
 * the totals into the amount fields, refresh the adapter and may save the server's delivery
 * address in AppUtils. validateAddress later reads that address before it sends an order. Quantity
 * changes and coupon removal restart the activity with its own intent, so all totals are fetched
 * again. The address form, the city and area pickers, the coupon dialog and the time-slot dialog
 * change the shared amount, address and delivery fields in place.
 */
package com.solvevio.www.ui.cart;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavex.dcutilsarsenal.common.NetworkArsenal;
import com.vallavex.dcutilsarsenal.common.ToastArsenal;
import com.vallavex.dcutilsarsenal.common.ViewStateSwitcher;
import com.solvevio.www.R;
import com.solvevio.www.adapter.AreaAdapter;
import com.solvevio.www.adapter.CartAdapter;
import com.solvevio.www.adapter.CityAdapter;
import com.solvevio.www.adapter.CouponCartAdapter;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.events.ClickEvents;
import com.solvevio.www.events.RegisterEvents;
import com.solvevio.www.models.request.addCouponToCart.AddCouponToCartRequest;
import com.solvevio.www.models.request.addFoodToCard.AddFoodToCartRequest;
import com.solvevio.www.models.request.area.AreaRequest;
import com.solvevio.www.models.request.cart.CartDetail;
import com.solvevio.www.models.request.couponCartDetail.GetCouponCartDetailReq;
import com.solvevio.www.models.request.couponCartDetail.MetaData;
import com.solvevio.www.models.request.couponCheck.CouponCheckRequest;
import com.solvevio.www.models.request.couponOrder.CouponOrderRequest;
import com.solvevio.www.models.request.foodOrder.FoodOrderRequest;
import com.solvevio.www.models.request.makeOrder.MakeOrderRequest;
import com.solvevio.www.models.request.storeCartDetail.StoreCartDetailRequest;
import com.solvevio.www.models.request.storeToCart.StoreToCartRequest;
import com.solvevio.www.models.response.AreaResponse;
import com.solvevio.www.models.response.CitiesResponse;
import com.solvevio.www.models.response.CouponOrderResponse;
import com.solvevio.www.models.response.foodCartDetail.Item;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.ui.DashBoardActivity;
import com.solvevio.www.utils.AppUtils;
import com.squareup.otto.Subscribe;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the click listener for every button and field wired in setupUi, and as the listener for
 * the payment-mode radio group.
 */
public class CartActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
    private Toolbar toolbar;
    private TextView mSubTotalAmount;
    private TextView mShipingCharge;
    /**
     * The fetch handlers refresh these labels with a "₹ : " prefix. The points checkbox and the
     * coupon dialog write the bare number into the total label.
     */
    private TextView mWholeCharge;

    private Button mBtnPayNow;
    private RecyclerView rvCartItem;
    //CartItems.....
    private CartAdapter cartAdapter;
    /**
     * setupUi creates only one of cartAdapter and couponCartAdapter, according to screen, and the
     * other stays null. The fetch handlers therefore null-check before calling updateAdapter.
     */
    private CouponCartAdapter couponCartAdapter;


    /**
     * foodCartList holds the food cart's items and storeItemList holds the store or coupon cart's
     * items. Each is replaced by the list in the latest reply, which is then handed to the
     * adapter.
     */
    private List<Item> foodCartList = new ArrayList<>();
    private List<Item> storeItemList = new ArrayList<>();
    /**
     * Switches the page between the progress view, the cart content in rlOne, the empty text and
     * the error text. Each request shows progress and each reply picks one of the other states.
     */
    private ViewStateSwitcher mViewStateSwitcher;
    private TextView mDeliveryAddress;

    /**
     * Shows the chosen delivery slot as a date line and a time line.
     */
    private TextView mEstimatedDate;
    private EditText mName;
    private EditText mStreetAddress;
    private EditText mPinCode;
    private EditText mCity;
    private EditText mAreaEt;
    private EditText mEmail;
    /**
     * Tapping it opens the coupon dialog. After a successful check its text becomes the entered
     * code, and initiatePaymentCall sends whatever text it holds as the coupon code.
     */
    private TextView mApplyCode;

    //Radiogroup........
    private RelativeLayout rlAddress;
    private RelativeLayout rlOne;
    private RadioButton mRbCashOnDelivery;
    private RadioButton mRbPayTmQR;
    /**
     * Its listener is this activity, which turns the checked button into paymentMode.
     */
    private RadioGroup mPaymentMode;

    //cardview..........
    private CardView cardView1;
    private CardView cardView2;
    private CardView cardView3;
    /**
     * cardView2 is shown only for the food cart and cardView4 only for store and coupon carts. All
     * four are hidden while the address form in mAddressLayout is open.
     */
    private CardView cardView4;
    private Button mSaveAddress;
    private Button mCancel;

    private TextView mErrorState;
    private TextView mEmptyState;


    private FrameLayout mAddressLayout;
    /**
     * Tapping this row opens the time-slot dialog. It stays visible only on the store screen.
     */
    private LinearLayout mTimeSlotLayout;


    private ProgressBar mAreaProgressBar;
    private ProgressBar mCityProgressBar;
    private AlertDialog mCityDialog;
    /**
     * Each dialog is built once and kept, so later taps only show it again. onAreasFetched clears
     * mAreaDialog so that the next tap rebuilds it with the new areas.
     */
    private AlertDialog mAreaDialog;

    private List<CitiesResponse> mCities = new ArrayList<>();
    /**
     * Each fetch replaces these lists whole, and the pickers' click events carry a position that
     * indexes into them.
     */
    private List<AreaResponse> mAreas = new ArrayList<>();

    private String mCurrentArea;
    /**
     * Set from the area picked in the area dialog: its name and its guid.
     */
    private String mCurrentAreaCode;

    /**
     * The discount sent with every order. It is the server's discount on a store cart, or actual
     * minus after-discount amount while the points box is checked, or zero when the box is
     * unchecked, or the coupon's discount after a successful check.
     */
    private int mDiscount = 0;
    /**
     * The coupon charges already folded into charge. Keeping them lets a second coupon replace the
     * first one's charges instead of adding to them.
     */
    private int mCouponCharges = 0;
    /**
     * The cart picker's choice, apart from screen so that picking a tab leaves this cart's type.
     */
    private String mCartScreen;
    /**
     * The server's amount after the points discount. On the food cart it is set equal to
     * mAmountPay, so checking the points box there gives a discount of zero.
     */
    private int mAmountPayAfetrDiscount = 0;

    /**
     * Sent as the payable total in every order request.
     */
    private int mAmountPay = 0;
    /**
     * The cart total before points or coupon. Both the checkbox and the coupon dialog derive
     * mAmountPay from it.
     */
    private int mActualAmount = 0;


    /**
     * The reply's amountPay as text, shown as the subtotal.
     */
    private String TotalAmount;

    private TextView mPoints;
    private RelativeLayout usePointLayout;
    private ImageView imgRemoveCoupon;
    private TextView mCouponDiscount;
    private CheckBox mRbUseFreeFoodPoint;

    /**
     * Both hold "yes" or "no" as the points box is toggled, and stay null until it is first
     * toggled. mDiscountApply goes out with store and coupon orders.
     */
    private String mUseFreeFoodPoint;
    private String mDiscountApply;

    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private RadioButton rb5;
    private RadioButton rb6;
    private RadioButton rb7;
    /**
     * Reassigned each time the time-slot dialog opens. rb1 to rb4 are tomorrow's four slots and
     * rb5 to rb8 are the same four slots on the day after.
     */
    private RadioButton rb8;

    /**
     * The "screen" intent extra. "store" and "coupon" pick those carts, and any other value, null
     * included, gives the food cart.
     */
    private String screen;

    /**
     * Charges plus VAT from the cart reply, plus any coupon charges, shown in the shipping label.
     */
    private int charge = 0;
    /**
     * The points reported by the server, shown in mPoints and sent with store and coupon orders.
     */
    private int mAvailablePoints = 0;

    /**
     * Replaced by each item-count event and sent along when a food item's quantity changes.
     */
    private String spicyLevel = "medium";

    /**
     * Null until a payment radio button is checked. validateAddress refuses food and store orders
     * while it is null.
     */
    private String paymentMode = null;

    /**
     * A divider that is hidden together with the time-slot row on the food and coupon screens.
     */
    private View view;

    private ArrayList<String> stringsArray = new ArrayList<>();
    /**
     * Payment details from a coupon order reply, passed to the payment screen in a fixed order.
     */
    private ArrayList<Integer> intArray = new ArrayList<>();


    /**
     * setupUi looks views up by id, so it must follow setContentView. It also sends the cart
     * request for the chosen screen.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setupUi();
    }


    /**
     * Binds every view and builds the state switcher, then sets the default delivery slot. By
     * screen it hides cards, sends the cart request and installs the adapter, and last it wires
     * the listeners.
     */
    private void setupUi()
    {
        mDeliveryAddress = (TextView) findViewById(R.id.tvDeliveryAddress);
        mAddressLayout = (FrameLayout) findViewById(R.id.frameLayout);
        mApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        cardView1 = (CardView) findViewById(R.id.card1);
        cardView2 = (CardView) findViewById(R.id.card2);
        cardView3 = (CardView) findViewById(R.id.card3);
        cardView4 = (CardView) findViewById(R.id.card4);
        mSaveAddress = (Button) findViewById(R.id.btnSave);
        mCancel = (Button) findViewById(R.id.btnCancel);
        rvCartItem = (RecyclerView) findViewById(R.id.rvCartItem);
        mBtnPayNow = (Button) findViewById(R.id.btnProceedToPay);
        mName = (EditText) findViewById(R.id.et_fullName);
        mStreetAddress = (EditText) findViewById(R.id.et_streetAddress);
        mPinCode = (EditText) findViewById(R.id.et_pincode);
        mCity = (EditText) findViewById(R.id.et_city);
        mAreaEt = (EditText) findViewById(R.id.et_select_area);
        mEmail = (EditText) findViewById(R.id.et_email);

        mAreaProgressBar = (ProgressBar) findViewById(R.id.area_progress_bar);
        mCityProgressBar = (ProgressBar) findViewById(R.id.city_progress_bar);

        // Both spinners start hidden and are shown only while a city or area request is pending.
        mAreaProgressBar.setVisibility(View.GONE);
        mCityProgressBar.setVisibility(View.GONE);

        mSubTotalAmount = (TextView) findViewById(R.id.tv_subtotal_amount);
        mShipingCharge = (TextView) findViewById(R.id.tv_shipping_chrg);
        mWholeCharge = (TextView) findViewById(R.id.tv_total_amount);
        mEstimatedDate = (TextView) findViewById(R.id.tvEstimatedDeliveryTime);
        rlAddress = (RelativeLayout) findViewById(R.id.rl_delivery);
        rlOne = (RelativeLayout) findViewById(R.id.rlOne);
        mRbCashOnDelivery = (RadioButton) findViewById(R.id.rb_cod);
        mRbPayTmQR = (RadioButton) findViewById(R.id.rb_online);
        mPaymentMode = (RadioGroup) findViewById(R.id.paymentMode);
        mTimeSlotLayout = (LinearLayout) findViewById(R.id.llTimeSlot);
        mPoints = (TextView) findViewById(R.id.tv_availablePoints);
        mRbUseFreeFoodPoint = (CheckBox) findViewById(R.id.rb_useFreeFoodPoint);
        imgRemoveCoupon = (ImageView) findViewById(R.id.imgCancelCoupon);
        mCouponDiscount = (TextView) findViewById(R.id.tvDiscountAmount);
        usePointLayout = (RelativeLayout) findViewById(R.id.usePointLayout);
        view = findViewById(R.id.view2);

        mErrorState = (TextView) findViewById(R.id.error_state);
        mEmptyState = (TextView) findViewById(R.id.empty_state);


        View progressState = findViewById(R.id.progress_state);

        // rlOne is the content state, so the whole cart is hidden while a request runs or the cart
        // is empty.
        mViewStateSwitcher = new ViewStateSwitcher.with(this)
                .addEmptyState(mEmptyState)
                .addErrorState(mErrorState)
                .addContentState(rlOne)
                .addProgressState(progressState)
                .build();


        // Read once here. Every later branch compares it case-insensitively, and a missing extra
        // leaves it null.
        screen = getIntent().getStringExtra("screen");

        // default delivery slot: day after tomorrow, evening
        delivery_date = giveDate(2) + "\n7:30 PM to 10:00 PM";
        // Until a slot is picked, orders send this same text, line break included, as
        // delivery_date. The slot dialog later stores its picks with no line break.
        mEstimatedDate.setText(delivery_date);


        rvCartItem.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCartItem.setItemAnimator(new DefaultItemAnimator());

        // This listener is registered before the coupon branch checks the online button, so that
        // check already sets paymentMode and coupon orders start with a payment mode.
        mPaymentMode.setOnCheckedChangeListener(this);
        // Store cart: the time-slot row stays, the food-only card is hidden and items use the
        // item_cart2 row layout.
        if (screen != null && screen.equalsIgnoreCase("store"))
        {
            cardView2.setVisibility(View.GONE);
            initiateStoreCartDetailServiceCart();
            cartAdapter = new CartAdapter(foodCartList, R.layout.item_cart2);
            rvCartItem.setAdapter(cartAdapter);


        }
        else if (screen != null && screen.equalsIgnoreCase("coupon"))
        {
            mRbCashOnDelivery.setVisibility(View.GONE);
            mRbPayTmQR.setText("Online");
            // The coupon cart offers only the online option, relabelled and pre-selected. The
            // time-slot row and its divider are hidden.
            mRbPayTmQR.setChecked(true);
            cardView2.setVisibility(View.GONE);
            mTimeSlotLayout.setVisibility(View.GONE);
            view.setVisibility(View.GONE);

            initiateCouponServiceCall();
            couponCartAdapter = new CouponCartAdapter(storeItemList, R.layout.item_cart2);
            rvCartItem.setAdapter(couponCartAdapter);

        }
        else
            {
            // Food cart, which also covers any other screen value: no time slot, and items use the
            // item_cart layout.
            initiateCartDetailSeviceCall();

            mTimeSlotLayout.setVisibility(View.GONE);
            view.setVisibility(View.GONE);

            cartAdapter = new CartAdapter(foodCartList, R.layout.item_cart);
            rvCartItem.setAdapter(cartAdapter);
        }
        // mAreaEt gets no listener here. It becomes tappable only once onAreasFetched sets one, so
        // an area can be picked only after a city.
        mBtnPayNow.setOnClickListener(this);
        mDeliveryAddress.setOnClickListener(this);
        mApplyCode.setOnClickListener(this);
        mSaveAddress.setOnClickListener(this);
        mCancel.setOnClickListener(this);

        mTimeSlotLayout.setOnClickListener(this);
        mCity.setOnClickListener(this);
        imgRemoveCoupon.setOnClickListener(this);

        // Toggling the points box switches the payable amount between the after-discount total and
        // the actual total.
        mRbUseFreeFoodPoint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (mRbUseFreeFoodPoint.isChecked())
                {
                    mUseFreeFoodPoint = "yes";
                    mDiscountApply = "yes";
                    // With an actual amount of 500 and 450 after discount, checking the box gives
                    // mDiscount 50 and mAmountPay 450. Unchecking it restores 0 and 500.
                    mDiscount = mActualAmount - mAmountPayAfetrDiscount;
                    mAmountPay = mAmountPayAfetrDiscount;
                    mWholeCharge.setText(String.valueOf(mAmountPay));
                } else
                    {
                    mUseFreeFoodPoint = "no";
                    mDiscountApply = "no";
                    mDiscount = 0;
                    mAmountPay = mActualAmount;
                    mWholeCharge.setText(String.valueOf(mAmountPay));
                }

            }
        });


    }



    /**
     * Asks for the coupon cart with the stored user id and area code and shows progress. With no
     * connection it only shows a toast and leaves the page as it was.
     */
    private void initiateCouponServiceCall()
    {
        if (NetworkArsenal.haveNetworkConnection(this))
        {
            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(this);
            String userId = appUtils.getId();
            String areaCode = appUtils.getAreaCode();

            GetCouponCartDetailReq req = new GetCouponCartDetailReq(new MetaData(userId, areaCode));
            service.getCouponCartDetail(req);
            mViewStateSwitcher.showProgressStates();

        } else
            {
            ToastArsenal.showToast(this, "NO INTERNET CONNECTION");
        }
    }




    /**
     * A reply whose totalItems is null counts as an empty coupon cart. Any other reply fills the
     * points row, the amounts and the item list.
     */
    @Subscribe
    public void onCouponCartDataFatched(ApiEvents.OnCouponCartDetailFatched fatched)
    {
        if (fatched.getResponse().getTotalItems() != null)
        {
            cardView4.setVisibility(View.VISIBLE);
            DashBoardActivity d = new DashBoardActivity();


            d.mCouponCartCount = fatched.getResponse().getCartItems();
            // Adds the three per-cart counts into mCartCount, which onCreateOptionsMenu reads
            // statically for the badge. For instance, 2 coupon, 1 store and 3 food items give 6.
            d.mCartCount = d.mCouponCartCount + d.mStoreCartCount + d.mFoodCartCount;

            mViewStateSwitcher.showContentStates();

            storeItemList.clear();
            storeItemList = fatched.getResponse().getItems();
            TotalAmount = String.valueOf(fatched.getResponse().getAmountPay());

            // free food points
            mAvailablePoints = fatched.getResponse().getAvailablePoints();
            mPoints.setText(String.valueOf(mAvailablePoints));
            // Coupons carry no shipping charge, so the label shows zero.
            mShipingCharge.setText("₹ : " + String.valueOf(0));


            mAmountPayAfetrDiscount = fatched.getResponse().getAmountPayAfterDisc();
            mActualAmount = Integer.valueOf(fatched.getResponse().getTotalAmount());
            // Both amounts start at the full total, and the points checkbox then moves mAmountPay
            // to the after-discount amount.
            mAmountPay = Integer.valueOf(fatched.getResponse().getTotalAmount());


            mSubTotalAmount.setText("₹ : " + TotalAmount);
            // The subtotal shows amountPay and the total shows totalAmount, which are two separate
            // reply fields.
            mWholeCharge.setText("₹ : " + String.valueOf(fatched.getResponse().getTotalAmount()));

            // A coupon flag of 1 shows the row with the points checkbox, and any other value hides
            // it.
            if (fatched.getResponse().getCouponFlag() == 1)
            {
                usePointLayout.setVisibility(View.VISIBLE);

            }
            else
                {
                usePointLayout.setVisibility(View.GONE);
            }


            if (couponCartAdapter != null)
            {
                // Only the coupon adapter exists on this screen, and it receives the reply's
                // items.
                couponCartAdapter.updateAdapter(storeItemList);
            }

        }
        else
            {


            // An empty coupon cart sets its share of the badge count to zero and shows the empty
            // text.
            DashBoardActivity d = new DashBoardActivity();
            d.mCouponCartCount=0;
            d.mCartCount = d.mCouponCartCount + d.mStoreCartCount + d.mFoodCartCount;

            ToastArsenal.showToast(CartActivity.this, "Your Coupon Cart is Empty");
            mEmptyState.setText("your cart is empty");
            mViewStateSwitcher.showEmptyStates();

        }

    }

    /**
     * The same request shape as the coupon cart, but for the store cart. With no connection it
     * only shows a toast.
     */
    private void initiateStoreCartDetailServiceCart()
    {
        if (NetworkArsenal.haveNetworkConnection(this))
        {
            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(this);

            //MetaData
            String userId = appUtils.getId();
            String areaCode = appUtils.getAreaCode();

            StoreCartDetailRequest request = new StoreCartDetailRequest(new com.solvevio.www.models.request.storeCartDetail.MetaData(userId, areaCode));
            service.getStoreCartDetail(request);
            mViewStateSwitcher.showProgressStates();

        } else
            {
            ToastArsenal.showToast(this, "NO INTERNET CONNECTION");
        }
    }




    /**
     * Handles the store cart reply, where a null totalItems means empty. Otherwise it updates the
     * badge count, copies the delivery address to AppUtils, and fills points, charges, discount,
     * amounts and list.
     */
    @Subscribe
    public void onCartDetailFatched(ApiEvents.OnStoreToCartDetailRequestFatched fatched)
    {
        if (fatched.getResponse().getTotalItems() != null)
        {

            cardView4.setVisibility(View.VISIBLE);
            DashBoardActivity d = new DashBoardActivity();


            d.mStoreCartCount = fatched.getResponse().getCartItems();


            d.mCartCount = d.mCouponCartCount + d.mStoreCartCount + d.mFoodCartCount;

            AppUtils appUtils = new AppUtils(this);
            // Overwrites the locally saved address with the server's. validateAddress and the
            // store order then read it from AppUtils.
            appUtils.setName(fatched.getResponse().getDeliveryAddress().getName());
            appUtils.setArea(fatched.getResponse().getDeliveryAddress().getArea());
            appUtils.setCity(fatched.getResponse().getDeliveryAddress().getCity());
            appUtils.setEmail(fatched.getResponse().getDeliveryAddress().getEmail());
            appUtils.setPinCode(fatched.getResponse().getDeliveryAddress().getPincode());
            appUtils.setStreetAddress(fatched.getResponse().getDeliveryAddress().getAddress());
            appUtils.setMobileNo(fatched.getResponse().getDeliveryAddress().getMobile());


            mViewStateSwitcher.showContentStates();

            // The store reply's items go into storeItemList, even though the adapter was first
            // built over foodCartList.
            storeItemList.clear();
            storeItemList = fatched.getResponse().getItems();

            mAvailablePoints = fatched.getResponse().getAvailablePoints();
            mPoints.setText(String.valueOf(mAvailablePoints));


            TotalAmount = String.valueOf(fatched.getResponse().getAmountPay());
            // intValue drops any fraction of each part before adding, so charges of 40.9 and VAT
            // of 7.5 give 47.
            charge = fatched.getResponse().getCharges().intValue() + fatched.getResponse().getVatTotal().intValue();
            mShipingCharge.setText(String.valueOf(charge));

            // The store cart starts with the server's discount and the full total. Toggling the
            // points box later recomputes mDiscount from the two amounts.
            mDiscount = fatched.getResponse().getDiscount();
            mAmountPayAfetrDiscount = fatched.getResponse().getAmountPayAfterDisc();
            mAmountPay = Integer.valueOf(fatched.getResponse().getTotalAmount());
            mActualAmount = Integer.valueOf(fatched.getResponse().getTotalAmount());
            mSubTotalAmount.setText("₹ : " + TotalAmount);
            mWholeCharge.setText("₹ : " + String.valueOf(mAmountPay));

            if (cartAdapter != null)
            {
                cartAdapter.updateAdapter(storeItemList);
            }

        }
        else
            {
            // An empty store cart sets its share of the badge count to zero.
            DashBoardActivity d = new DashBoardActivity();
            d.mStoreCartCount = 0;
            d.mCartCount = d.mCouponCartCount + d.mStoreCartCount + d.mFoodCartCount;


            mEmptyState.setText("your cart is empty");
            mViewStateSwitcher.showEmptyStates();
            ToastArsenal.showToast(CartActivity.this, "Your Store Cart is Empty");

        }

    }


    /**
     * Requests the food cart for the stored user and area. With no connection it only shows a
     * toast.
     */
    private void initiateCartDetailSeviceCall()
    {
        if (NetworkArsenal.haveNetworkConnection(this))
        {
            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(this);

            //MetaData
            String userId = appUtils.getId();
            String areaCode = appUtils.getAreaCode();

            CartDetail request = new CartDetail(new com.solvevio.www.models.request.cart.MetaData(userId, areaCode));
            service.getCartDetail(request);
            mViewStateSwitcher.showProgressStates();

        } else
            {
            ToastArsenal.showToast(this, "NO INTERNET CONNECTION");
        }
    }



    /**
     * Handles the food cart reply. Outside ordering hours a blocking dialog appears, then the
     * badge count, address, amounts and list are filled as for the store cart.
     */
    @Subscribe
    public void onCartDetailFatched(ApiEvents.OnCartDetailFatched fatched)
    {
        if (fatched.getResponse().getTotalItems() != null)
        {
            Calendar calendar = Calendar.getInstance();
            int hr = calendar.get(Calendar.HOUR_OF_DAY);
            AppUtils ap = new AppUtils(this);
            int st = ap.getstartTime();
            // Only the hour is compared, and both ends are inclusive. With a start of 10 and an
            // end of 22, 22:59 passes while 23:00 or 9:59 raises the dialog.
            int et = ap.getendTime();

            // food can only be ordered within the configured hours
            if (hr> et || hr < st)
            {

                // The dialog can be closed only through its button, which finishes the activity.
                // The rest of this handler still fills the cart behind it.
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                String val = ("Please order food in bewteen " + st + " & " + et);
                alert.setTitle(val);
                alert.setCancelable(false);
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                });
                alert.show();

            }

            mViewStateSwitcher.showContentStates();
            DashBoardActivity d = new DashBoardActivity();
            d.mFoodCartCount = fatched.getResponse().getCartItems();
            d.mCartCount = d.mCouponCartCount + d.mStoreCartCount + d.mFoodCartCount;

            AppUtils appUtils = new AppUtils(this);


            appUtils.setName(fatched.getResponse().getDeliveryAddress().getName());
            appUtils.setArea(fatched.getResponse().getDeliveryAddress().getArea());
            appUtils.setCity(fatched.getResponse().getDeliveryAddress().getCity());
            appUtils.setEmail(fatched.getResponse().getDeliveryAddress().getEmail());
            appUtils.setPinCode(fatched.getResponse().getDeliveryAddress().getPincode());
            appUtils.setStreetAddress(fatched.getResponse().getDeliveryAddress().getAddress());
            appUtils.setMobileNo(fatched.getResponse().getDeliveryAddress().getMobile());
            // The food cart shows cardView2 and hides cardView4, the reverse of the store and
            // coupon carts.
            cardView4.setVisibility(View.GONE);
            cardView2.setVisibility(View.VISIBLE);


            foodCartList.clear();
            foodCartList = fatched.getResponse().getItems();
            TotalAmount = String.valueOf(fatched.getResponse().getAmountPay());
            charge = fatched.getResponse().getCharges().intValue() + fatched.getResponse().getVatTotal().intValue();
            mAmountPay = Integer.valueOf(fatched.getResponse().getTotalAmount());
            mActualAmount = mAmountPay;
            // All three amounts start equal on the food cart, so the points checkbox has no effect
            // on the total here.
            mAmountPayAfetrDiscount = mAmountPay;
            Integer.valueOf(fatched.getResponse().getTotalItems());


            // Shipping shows charges plus VAT without the currency prefix.
            mShipingCharge.setText(String.valueOf(charge));
            mSubTotalAmount.setText("₹ : " + TotalAmount);
            mWholeCharge.setText("₹ : " + String.valueOf(mAmountPay));

            if (cartAdapter != null)
            {
                cartAdapter.updateAdapter(foodCartList);
            }
        }
        else
            {
            DashBoardActivity d = new DashBoardActivity();
            d.mFoodCartCount = 0;
            d.mCartCount = d.mCouponCartCount + d.mStoreCartCount + d.mFoodCartCount;

            mEmptyState.setText("your cart is empty");
            mViewStateSwitcher.showEmptyStates();
            ToastArsenal.showToast(CartActivity.this, "your cart is empty");

        }

    }


    /**
     * A failed food cart fetch shows the empty view and the reason as a toast.
     */
    @Subscribe
    public void onCartDetailNotFatched(ApiEvents.OnFoodCartDetailNotFatched notFatched)
    {
        mViewStateSwitcher.showEmptyStates();
        ToastArsenal.showToast(this, notFatched.getReason());

    }

    /**
     * Sends a quantity change for one product to the cart API that matches screen. Progress then
     * shows until a success handler restarts the screen or a failure shows the empty view.
     */
    @Subscribe
    public void onCartItemCountChanget(ApiEvents.OnItemCountChanged changed)
    {
        if (changed.getProductId() != null)
        {
            // Kept from the event so that the food request below sends the item's spice level.
            spicyLevel =changed.getSpicyLevel();

            FreeFoodRestService service = new FreeFoodRestService();
            // api call...............
            AppUtils appUtils = new AppUtils(this);

            if (screen != null && screen.equalsIgnoreCase("store"))
            {
                // The store request takes the quantity as text, while the coupon and food requests
                // take it unconverted.
                StoreToCartRequest requestStore = new StoreToCartRequest(new com.solvevio.www.models.request.storeToCart.MetaData(appUtils.getAreaCode(), appUtils.getId(), String.valueOf(changed.getQuantity()), changed.getProductId()));
                service.getStoreCartRequest(requestStore);

            }
            else if (screen != null && screen.equalsIgnoreCase("coupon"))
            {
                AddCouponToCartRequest requestCoupon = new AddCouponToCartRequest(new com.solvevio.www.models.request.addCouponToCart.MetaData(appUtils.getAreaCode(), appUtils.getId(), changed.getQuantity(), changed.getProductId()));
                service.addCouponToCart(requestCoupon);
            }


            else
                {


                AddFoodToCartRequest requestFood = new AddFoodToCartRequest(new com.solvevio.www.models.request.addFoodToCard.MetaData(appUtils.getAreaCode(), appUtils.getId(), changed.getQuantity(), changed.getProductId(),spicyLevel));
                // Food requests alone carry the spice level.
                service.addFoodToCard(requestFood);
            }

            mViewStateSwitcher.showProgressStates();


        }
    }

    /**
     * A successful store quantity change restarts this activity with its own intent and no
     * animation. The cart and every amount are then fetched again for the same screen.
     */
    @Subscribe
    public void OnItemAddedToCart(ApiEvents.OnStoreTOCartRequestFatched fatched)
    {
        Intent intent = getIntent();
        ToastArsenal.showToast(this, fatched.getResponse().getMessage());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        startActivity(intent);

    }

    /**
     * A successful coupon quantity change shows a toast and restarts the screen, as for the store
     * cart.
     */
    @Subscribe
    public void onAddCouponToCartSuccess(ApiEvents.OnCouponAddedToCart addedToCart)
    {
        ToastArsenal.showToast(this, addedToCart.getResponse().getMessage());
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        startActivity(intent);

    }





    /**
     * A successful food quantity change restarts the screen in the same way.
     */
    @Subscribe
    public void onAddToCartSuccess(ApiEvents.OnAddToFoodCartFatched fatched)
    {
        Intent intent = getIntent();
        ToastArsenal.showToast(this, fatched.getResponse().getMessage());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        startActivity(intent);
                }

    /**
     * A failed quantity change leaves the page on the empty view.
     */
    @Subscribe
    public void onAddTocartNotSuccess(ApiEvents.OnAddToCartNotFatched notFatched)
    {
        mViewStateSwitcher.showEmptyStates();

    }


    /**
     * Routes taps on the pickers, the pay button, the address row, the time-slot row, the coupon
     * controls and the address form buttons.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.et_city:
                // The city dialog is built on first use and shown again afterwards. Its adapter
                // keeps the list mCities held when it was built.
                if (mCityDialog != null)
                {
                    mCityDialog.show();
                }
                else
                    {
                    showCityDialog();
                }
                break;

            // Reached only after onAreasFetched has set this activity as the area field's
            // listener.
            case R.id.et_select_area:
                if (mAreaDialog != null)
                {
                    mAreaDialog.show();
                }
                else
                    {
                    showAreaDialog();
                }
                break;
            case R.id.btnProceedToPay:
                // Checks the saved address and payment mode, then places the order for this
                // screen.
                validateAddress();
                break;

            case R.id.tvDeliveryAddress:
                updateUserAddress();
                break;

            case R.id.llTimeSlot:
                showTimeSloteAlertDialog();
                break;

            case R.id.tv_apply_code:
                showApplyCodeDialog(CartActivity.this);
                break;

            case R.id.imgCancelCoupon:

                // Removing a coupon restarts the screen, which resets mDiscount, mCouponCharges
                // and the amounts to the fresh cart reply.
                Intent intent = getIntent();
                ToastArsenal.showToast(this, "Coupon Remove SuccessFully");

                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                startActivity(intent);
                break;

            case R.id.btnCancel:
                // food is true for any screen other than store or coupon, null included. It
                // decides which of cardView2 and cardView4 comes back.
                boolean food = !"store".equalsIgnoreCase(screen) && !"coupon".equalsIgnoreCase(screen);
                cardView1.setVisibility(View.VISIBLE);
                cardView2.setVisibility(food ? View.VISIBLE : View.GONE);
                cardView3.setVisibility(View.VISIBLE);
                cardView4.setVisibility(food ? View.GONE : View.VISIBLE);
                mAddressLayout.setVisibility(View.GONE);
                break;

            case R.id.btnSave:
                // Restores the cards for the screen type, then saves the form and closes it. The
                // form closes even when updateAddress rejects it with a toast.
                if (screen != null && (screen.equalsIgnoreCase("store") || screen.equalsIgnoreCase("coupon")))
                {
                    cardView2.setVisibility(View.GONE);
                    cardView1.setVisibility(View.VISIBLE);
                    cardView3.setVisibility(View.VISIBLE);
                    cardView4.setVisibility(View.VISIBLE);

                }
                else if (screen != null && screen.equalsIgnoreCase("food"))
                {
                    cardView4.setVisibility(View.GONE);
                    cardView1.setVisibility(View.VISIBLE);
                    cardView3.setVisibility(View.VISIBLE);
                    cardView2.setVisibility(View.VISIBLE);
                }
                // Saving runs after the cards are restored, so a rejected form still returns to
                // the cart.
                updateAddress();
                mAddressLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Prefills the address form from AppUtils, hides the four cards and shows the form. The city
     * list is fetched again each time the form opens.
     */
    private void updateUserAddress()
    {
        AppUtils appUtils = new AppUtils(this);

        mName.setText(appUtils.getUserName());
        mStreetAddress.setText(appUtils.getStreetAddress());
        mPinCode.setText(appUtils.getPincode());
        mCity.setText(appUtils.getCity());
        mAreaEt.setText(appUtils.getArea());
        mEmail.setText(appUtils.getEmail());
        cardView1.setVisibility(View.GONE);
        cardView2.setVisibility(View.GONE);
        cardView3.setVisibility(View.GONE);
        cardView4.setVisibility(View.GONE);
        mAddressLayout.setVisibility(View.VISIBLE);
        initiateCityServiceCall();



    }

    private void initiateCityServiceCall()
    {
        if (NetworkArsenal.haveNetworkConnection(this))
        {
            FreeFoodRestService service = new FreeFoodRestService();

            // The reply arrives in onCitiesFetched or onCitiesNotFetched, and either one hides the
            // spinner.
            service.getCities();

            mCityProgressBar.setVisibility(View.VISIBLE);
        } else
            {
            ToastArsenal.showToast(CartActivity.this, "No InterNet");
        }
    }
    /**
     * Removes the area field's click listener while the request runs, and onAreasFetched puts it
     * back.
     */
    private void initiateAreaServiceCall(String cityId)
    {
        if (NetworkArsenal.haveNetworkConnection(this))
        {
            mAreaEt.setOnClickListener(null);

            FreeFoodRestService service = new FreeFoodRestService();

            AreaRequest request = new AreaRequest(new com.solvevio.www.models.request.area.MetaData(cityId));
            service.getAreas(request);

            mAreaProgressBar.setVisibility(View.VISIBLE);
        } else
            {
            ToastArsenal.showToast(CartActivity.this, "No InterNet");
        }
    }
    /**
     * Stores the cities and clicks the city field, so the picker opens as soon as the list
     * arrives.
     */
    @Subscribe
    public void onCitiesFetched(RegisterEvents.OnCitiesFetched citiesFetched)
    {
        mCityProgressBar.setVisibility(View.GONE);

        ToastArsenal.showToast(CartActivity.this, "Cities Fetched");

        mCities = citiesFetched.getResponseList();

        mCity.performClick();


    }

    @Subscribe
    public void onCitiesNotFetched(RegisterEvents.OnCitiesNotFetched citiesNotFetched)
    {
        mCityProgressBar.setVisibility(View.GONE);
        // Shows the reason if there is one, otherwise the error object's text, otherwise a fixed
        // message.
        if (citiesNotFetched.getReason() != null)
        {
            ToastArsenal.showToast(CartActivity.this, citiesNotFetched.getReason());

        } else if (citiesNotFetched.getObject() != null)
        {

            ToastArsenal.showToast(this, citiesNotFetched.getObject().toString());
        } else
            {
            ToastArsenal.showToast(CartActivity.this, "Cities Not Fetched");
        }
    }

    @Subscribe
    public void onAreasFetched(RegisterEvents.OnAreasFetched areasFetched)
    {
        mAreaProgressBar.setVisibility(View.GONE);
        // Restores the area field's listener before the click below, so that the click reaches
        // onClick.
        mAreaEt.setOnClickListener(this);

        mAreas = areasFetched.getResponseList();
        // Clearing the cached dialog makes the click below build a new one over the fresh areas.
        mAreaDialog = null;
        ToastArsenal.showToast(CartActivity.this, "Areas Fetched");

        mAreaEt.performClick();

    }

    @Subscribe
    public void onAreasNotFetched(RegisterEvents.OnAreasNotFetced areasNotFetced)
    {
        mAreaProgressBar.setVisibility(View.GONE);

        if (areasNotFetced.getReason() != null)
        {
            ToastArsenal.showToast(CartActivity.this, areasNotFetced.getReason());

        } else if (areasNotFetced.getObject() != null)
        {
            ToastArsenal.showToast(this, areasNotFetced.getObject().toString());
        } else
            {
            ToastArsenal.showToast(CartActivity.this, "Areas Not Fetched");
        }
    }
    /**
     * The clicked position indexes mCities. Its name fills the city field and its guid drives the
     * area request.
     */
    @Subscribe
    public void onCityClick(ClickEvents.OnCityClick cityClick)
    {
        mCity.setText(mCities.get(cityClick.getPosition()).getName());
        if (mCityDialog != null && mCityDialog.isShowing())
        {
            mCityDialog.dismiss();
        }
        initiateAreaServiceCall(mCities.get(cityClick.getPosition()).getGuid());
    }

    @Subscribe
    public void onAreaClick(ClickEvents.OnAreaClick areaClick)
    {
        // Ignores a click when no areas are loaded.
        if (mAreas != null && !mAreas.isEmpty())
        {
            mCurrentArea = mAreas.get(areaClick.getPosition()).getName();
            mCurrentAreaCode = mAreas.get(areaClick.getPosition()).getGuid();

            mAreaEt.setText(mCurrentArea);
            if (mAreaDialog != null && mAreaDialog.isShowing())
            {
                mAreaDialog.dismiss();
            }
        }
    }

    /**
     * Builds the city picker from dialog_city with a CityAdapter over mCities, caches it in
     * mCityDialog and shows it.
     */
    private void showCityDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_city, null);
        RecyclerView cityRv = (RecyclerView) dialogLayout.findViewById(R.id.dialog_rv);
        cityRv.setLayoutManager(new LinearLayoutManager(this));
        cityRv.setItemAnimator(new DefaultItemAnimator());
        cityRv.setHasFixedSize(true);

        CityAdapter adapter = new CityAdapter(mCities, R.layout.item_city);
        cityRv.setAdapter(adapter);

        builder.setView(dialogLayout);
        builder.setTitle(getString(R.string.select_city));

        mCityDialog = builder.create();
        mCityDialog.show();
    }
    /**
     * Works like showCityDialog, but over mAreas with an AreaAdapter, and caches the dialog in
     * mAreaDialog.
     */
    private void showAreaDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_city, null);
        RecyclerView areaRv = (RecyclerView) dialogLayout.findViewById(R.id.dialog_rv);
        areaRv.setLayoutManager(new LinearLayoutManager(this));
        areaRv.setItemAnimator(new DefaultItemAnimator());
        areaRv.setHasFixedSize(true);

        AreaAdapter adapter = new AreaAdapter(mAreas, R.layout.item_city);
        areaRv.setAdapter(adapter);

        builder.setView(dialogLayout);
        builder.setTitle(getString(R.string.select_area));

        mAreaDialog = builder.create();
        mAreaDialog.show();
    }

    /**
     * Saves the form into AppUtils only when name, city, pin code, street address and email are
     * all non-empty. Otherwise nothing is saved and a toast is shown.
     */
    private void updateAddress()
    {
        AppUtils appUtils = new AppUtils(this);

        String address = mStreetAddress.getText().toString();



        if (mName.length() > 0 && mCity.length() > 0 && mPinCode.length() > 0 && !address.equalsIgnoreCase("") && mEmail.length() > 0 && mAreaEt.getText() != null)
        {
            appUtils.setName(mName.getText().toString());
            appUtils.setCity(mCity.getText().toString());
            appUtils.setPinCode(mPinCode.getText().toString());
            appUtils.setStreetAddress(address);
            appUtils.setEmail(mEmail.getText().toString());
            appUtils.setArea(mAreaEt.getText().toString());


        } else
            {
            ToastArsenal.showToast(CartActivity.this, "All column are not field properly");
        }


    }

    /**
     * validateAddress copies these from AppUtils and initiatePaymentCall sends them, so
     * validateAddress must fill them before the food order is built.
     */
    private String name;
    private String address;
    private String city;
    private String pincode;
    private String email;
    /**
     * The delivery slot text sent with food and store orders, set in setupUi and by the slot
     * dialog.
     */
    private String delivery_date;

    /**
     * Coupon carts skip the address check and go straight to initiateCouponPayCall. Other carts
     * need a non-empty name, street, city and pin code in AppUtils, then a payment mode, before
     * the store or food order is sent. A missing address part gives a toast.
     */
    private void validateAddress()
    {
        AppUtils appUtils = new AppUtils(this);
        if (appUtils.getUserName() != null && appUtils.getUserName().length() > 0 &&
                appUtils.getStreetAddress() != null && appUtils.getStreetAddress().length() > 0 &&
                appUtils.getCity() != null && appUtils.getCity().length() > 0 && !"coupon".equalsIgnoreCase(screen) &&
                appUtils.getPincode() != null && appUtils.getPincode().length() > 0)
        {

            name = appUtils.getUserName();
            address = appUtils.getStreetAddress();
            city = appUtils.getCity();
            pincode = appUtils.getPincode();
            // Email is optional. When AppUtils has none, the field keeps its earlier value.
            if (appUtils.getEmail() != null)
            {
                email = appUtils.getEmail();
            }


            // The store cart sends a store order, and every other non-coupon screen sends a food
            // order.
            if (screen != null && screen.equalsIgnoreCase("store"))
            {
                if (paymentMode != null) {
                    initiateStoreItemPayCall();

                }
                else
                    {
                    ToastArsenal.showToast(this, "Please select payment mode");
                }

            }

            else
                {


                if (paymentMode != null)
                {
                    initiatePaymentCall();

                }
                else
                    {
                    ToastArsenal.showToast(this, "Please select payment mode");
                }
            }


        }

        // coupon screen
        else if (screen != null && screen.equalsIgnoreCase("coupon"))
        {


                // Coupon orders need neither an address nor a payment-mode check here, since
                // setupUi already checked the online button.
                initiateCouponPayCall();


        }



       else {
            ToastArsenal.showToast(CartActivity.this, "Address is not Correct");
        }
    }


    private void initiateCouponPayCall()
    {
        if (NetworkArsenal.haveNetworkConnection(this))
        {

            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(this);
            String userId = appUtils.getId();
            String areaCode = appUtils.getAreaCode();


            // Sends mAmountPay, paymentMode, mDiscount, points and mDiscountApply as the coupon
            // order, with no address.
            CouponOrderRequest request = new CouponOrderRequest(new com.solvevio.www.models.request.couponOrder.MetaData(userId, areaCode, String.valueOf(mAmountPay), paymentMode,String.valueOf(mDiscount),String.valueOf(mAvailablePoints),mDiscountApply));
            service.makeCouponOrder(request);
            mViewStateSwitcher.showProgressStates();

        }
    }



    @Subscribe
    public void onCouponOrderSuccess(ApiEvents.OnCouponOrderSuccess fatched)
    {
         // Packs the reply into a string list and an integer list, and their positions are what
         // the payment screen reads. Status is string 0 and amount is string 1. The integers are
         // tid, merchant id, order id and billing zip at positions 0 to 3.
         CouponOrderResponse res = fatched.getResponse();
         mViewStateSwitcher.showContentStates();
         stringsArray = new ArrayList<>();
         intArray = new ArrayList<>();
         stringsArray.add(res.getStatus());
         stringsArray.add(res.getAmount());
         stringsArray.add(res.getPoints());
         stringsArray.add(res.getCurrency());
         stringsArray.add(res.getLanguage());
         stringsArray.add(res.getRedirectUrl());
         stringsArray.add(res.getCancelUrl());
         stringsArray.add(res.getFormAction());
         stringsArray.add(res.getBillingName());
         stringsArray.add(res.getBillingAddress());
         stringsArray.add(res.getBillingCity());
         stringsArray.add(res.getBillingState());
         stringsArray.add(res.getBillingEmail());
         stringsArray.add(res.getBillingCountry());
         stringsArray.add(res.getBillingTel());
         stringsArray.add(res.getMerchantParam1());
         stringsArray.add(res.getMerchantParam2());
         stringsArray.add(res.getMerchantParam3());
        stringsArray.add(res.getDisPoints());
        stringsArray.add(res.getMerchantParam5());
        stringsArray.add(res.getPayable());
        stringsArray.add(res.getMerchantParam4());
        intArray.add(res.getTid());
        intArray.add(res.getMerchantId());
        intArray.add(res.getOrderId());
        intArray.add(res.getBillingZip());

        // The payment screen opens only for a success status. Any other status just returns to the
        // cart content.
        if (fatched.getResponse().getStatus().equalsIgnoreCase("success"))
        {
            Intent in =new Intent(this,PaymentCCAvenue.class);
            in.putStringArrayListExtra("stringArray",stringsArray);
            in.putIntegerArrayListExtra("intArray",intArray);
            startActivity(in);

        }



    }



    private void initiateStoreItemPayCall()
    {
        if (NetworkArsenal.haveNetworkConnection(this))
        {

            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(this);
            String userId = appUtils.getId();
            String areaCode = appUtils.getAreaCode();


            // The store order takes its address straight from AppUtils, along with the delivery
            // slot and the points fields.
            MakeOrderRequest request = new MakeOrderRequest(new com.solvevio.www.models.request.makeOrder.MetaData(userId, areaCode, String.valueOf(mAmountPay), paymentMode,String.valueOf(mDiscount), delivery_date,String.valueOf(mAvailablePoints),mDiscountApply,appUtils.getUserName(),appUtils.getEmail(),appUtils.getStreetAddress(),appUtils.getCity(),appUtils.getPincode(),appUtils.getArea()));
            service.makeOrderRequest(request);
            mViewStateSwitcher.showProgressStates();

        }
    }



    /**
     * A store or coupon order (or coupon cart call) that could not reach the server shows the
     * cart again, so it can be sent once more.
     */
    @Subscribe
    public void onOrderNotFatched(ApiEvents.OnMakeOrderResponseNotFatched notFatched)
    {
        mViewStateSwitcher.showContentStates();
        ToastArsenal.showToast(this, notFatched.getReason());
    }

    /**
     * Shows the order reply in a dialog titled with its status. A success status gets a fixed
     * message and any other status gets the server's message.
     */
    @Subscribe
    public void onOrderSuccess(ApiEvents.OnMakeOrderRequestFatched fatched)
    {
        String status = fatched.getResponse().getStatus();
        mViewStateSwitcher.showContentStates();
        AlertDialog.Builder builder = new AlertDialog.Builder(CartActivity.this);
        builder.setTitle(fatched.getResponse().getStatus());
        if ("success".equalsIgnoreCase(status))
        {
            builder.setMessage("your order place successfully");
        } else
            {
            builder.setMessage(fatched.getResponse().getMessage());
        }
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // On success the badge count is set to zero and the dashboard opens. On "error"
                // the dialog just closes.
                if (fatched.getResponse().getStatus().equalsIgnoreCase("success"))
                {
                    DashBoardActivity d = new DashBoardActivity();
                    d.mCartCount =0;

                    Intent in = new Intent(CartActivity.this, DashBoardActivity.class);

                    dialog.dismiss();
                    startActivity(in);
                }
                else if (fatched.getResponse().getStatus().equalsIgnoreCase("error"))
                {
                    dialog.dismiss();
                }



            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Builds the food order from the amounts, the coupon code, the slot and the address fields
     * that validateAddress copied, then shows progress.
     */
    private void initiatePaymentCall()
    {

        if (NetworkArsenal.haveNetworkConnection(this))
        {

            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(this);

            String userId = appUtils.getId();
            String areaCode = appUtils.getAreaCode();
            // This is the label text: the entered code after a successful check, or the label's
            // own text if no coupon was applied.
            String coupon_code = mApplyCode.getText().toString();
            // The food order always sends "Low" here, whatever the spicyLevel field holds.
            String spicy_level = "Low";


            FoodOrderRequest request = new FoodOrderRequest(new com.solvevio.www.models.request.foodOrder.MetaData(userId, areaCode, String.valueOf(mAmountPay), paymentMode,String.valueOf(mDiscount), coupon_code,delivery_date, spicy_level,name,email,address,city,pincode,appUtils.getArea()));
            service.getFoodOrderDetail(request);
            mViewStateSwitcher.showProgressStates();
        }
    }

    /**
     * A failed food order returns to the cart content and shows the reason as a toast.
     */
    @Subscribe
    public void onFoodOrderNotFatched(ApiEvents.OnFoodOrderResoponseNotFatched notFatched)
    {
        mViewStateSwitcher.showContentStates();
        ToastArsenal.showToast(this, notFatched.getReason());
    }

    /**
     * The same dialog flow as onOrderSuccess, for the food order reply.
     */
    @Subscribe
    public void onFoodOrdered(ApiEvents.OnFoodOrderRequestFatched fatched)
    {
        String status = fatched.getResponse().getStatus();
        mViewStateSwitcher.showContentStates();
        AlertDialog.Builder builder = new AlertDialog.Builder(CartActivity.this);
        builder.setTitle(fatched.getResponse().getStatus());
        if ("success".equalsIgnoreCase(status))
        {
            builder.setMessage("your order place successfully");
        } else
            {
            builder.setMessage(fatched.getResponse().getMessage());
        }
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (fatched.getResponse().getStatus().equalsIgnoreCase("success"))
                {
                    DashBoardActivity d = new DashBoardActivity();
                    d.mCartCount =0;

                    Intent in = new Intent(CartActivity.this, DashBoardActivity.class);

                    dialog.dismiss();
                    startActivity(in);
                }
                else if (fatched.getResponse().getStatus().equalsIgnoreCase("error"))
                {
                    dialog.dismiss();
                }



            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    private void showApplyCodeDialog(Context context)
    {


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        final View dialog = getLayoutInflater().inflate(R.layout.dia_add_copon, null);
        dialog.setBackgroundColor(Color.TRANSPARENT);
        dialogBuilder.setView(dialog);

        View progressState = dialog.findViewById(R.id.progress_state);
        RelativeLayout rl = (RelativeLayout) dialog.findViewById(R.id.content);

        // A separate switcher moves the dialog between its own progress view and its content,
        // leaving the page's switcher alone.
        final ViewStateSwitcher dialogStateSwitcher =
                new ViewStateSwitcher
                        .with(dialog.getContext())
                        .addProgressState(progressState)
                        .addContentState(rl)
                        .build();


        final EditText mCoupon = (EditText) dialog.findViewById(R.id.et_promoCode);
        final TextView mApply = (TextView) dialog.findViewById(R.id.btn_apply);
        final TextView mWarning = (TextView) dialog.findViewById(R.id.failReason);

        final AlertDialog b = dialogBuilder.create();
        b.show();

         mApply.setOnClickListener(new View.OnClickListener() {
            // True from registering this listener until either result arrives, so repeated taps
            // while a check is pending register it only once.
            private boolean mWaiting;

            @Override
            public void onClick(View v)
            {

                // the listener itself receives the coupon check result, while one is on its way
                if (!mWaiting && NetworkArsenal.haveNetworkConnection(dialog.getContext()))
                {
                    mWaiting = true;
                    BusProvider.getInstance().register(this);
                }


                // A check request goes out on every tap while online, even when one is still
                // pending.
                initiatserviceCall(mCoupon.getText().toString());


            }

             private void initiatserviceCall(String coupon)
            {
                if (NetworkArsenal.haveNetworkConnection(dialog.getContext()))
                {

                    dialogStateSwitcher.showProgressStates();
                    FreeFoodRestService service = new FreeFoodRestService();
                    AppUtils appUtils = new AppUtils(dialog.getContext());
                    String userid = appUtils.getId();

                    CouponCheckRequest request = new CouponCheckRequest(new com.solvevio.www.models.request.couponCheck.MetaData(userid, coupon));
                    service.getCouponCheckRequest(request);


                }
            }

             @Subscribe
             public void onCouponChekRequestFatched(ApiEvents.OnCouponCheckRequesFatched fatched)
             {
                 // Unregisters first, so later coupon check results no longer reach this listener
                 // until the next tap.
                 BusProvider.getInstance().unregister(this);
                 mWaiting = false;

                 dialogStateSwitcher.showContentStates();
                 if (fatched.getResponse().getStatus().equalsIgnoreCase("success"))
                 {

                     int couponCharges=0;

                     // A missing discount leaves mDiscount as it was, and missing charges count as
                     // zero.
                     if (fatched.getResponse().getDiscount() !=null)
                     {
                          mDiscount = Integer.valueOf(fatched.getResponse().getDiscount());

                     }

                     if(fatched.getResponse().getCharges() != null)
                     {
                         couponCharges = Integer.valueOf(fatched.getResponse().getCharges());

                     }
                     // With an actual amount of 500, a discount of 50 and coupon charges of 20,
                     // the payable amount becomes 470. It starts from mActualAmount, so any points
                     // discount is not included.
                     mAmountPay = mActualAmount - mDiscount +couponCharges;
                     mCouponDiscount.setText(String.valueOf(mDiscount));


                     // Swaps the previous coupon's charges for this one's. A charge of 60 that
                     // holds 20 from an earlier coupon becomes 70 with new charges of 30.
                     charge = charge - mCouponCharges + couponCharges;
                     mCouponCharges = couponCharges;
                     ToastArsenal.showToast(dialog.getContext(), fatched.getResponse().getStatus());

                     // The entered code becomes the label text, which the food order later sends
                     // as the coupon code.
                     mApplyCode.setText(String.valueOf(mCoupon.getText()));

                     mShipingCharge.setText(String.valueOf(charge));
                     mWholeCharge.setText(String.valueOf(mAmountPay));
                     b.cancel();

                 }
                 else if (fatched.getResponse().getStatus().equalsIgnoreCase("error"))
                 {
                     mWarning.setVisibility(View.VISIBLE);
                     mWarning.setText(fatched.getResponse().getMessage());

                 }

             }


             @Subscribe
             public void onCouponCheckNotFatched(ApiEvents.OnCouponCheckResoponseNotFatched fatched)
             {
                 // A failed check unregisters the listener and ends the wait, so the next tap
                 // registers it again.
                 BusProvider.getInstance().unregister(this);
                 mWaiting = false;
             }

         });


    }

    @Override
    public void onStart()
    {
        super.onStart();
        BusProvider.getInstance().register(this);


    }
    @Override
    public void onStop()
    {
        super.onStop();
        BusProvider.getInstance().unregister(this);

    }

    /**
     * Stores a label for the checked payment button. Any other id leaves paymentMode unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (checkedId)
        {
            case R.id.rb_cod:
                paymentMode = "COD";

                break;
            case R.id.rb_online:
                paymentMode = "PayTM QR";
                break;
        }
    }


    /**
     * Lets the user pick one of four slots for tomorrow or the day after. Tomorrow's slots past a
     * time threshold are made unclickable and get no listener. Each pick sets delivery_date and
     * the label, and unchecks the other seven buttons by hand.
     */
    public void showTimeSloteAlertDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialog = getLayoutInflater().inflate(R.layout.dialog_time_slote, null);

        builder.setView(dialog);

        builder.setTitle("Select Time Slot");
        TextView choose = (TextView) dialog.findViewById(R.id.choos);
        final TextView mTomorrow = (TextView) dialog.findViewById(R.id.tomorrow);
        final TextView mDayAfterTomorro = (TextView) dialog.findViewById(R.id.dayAfterTomorrow);


        rb1 = (RadioButton) dialog.findViewById(R.id.firstSlot);
        rb2 = (RadioButton) dialog.findViewById(R.id.secondSlot);
        rb3 = (RadioButton) dialog.findViewById(R.id.thirdSlot);
        rb4 = (RadioButton) dialog.findViewById(R.id.fourthSlot);
        rb5 = (RadioButton) dialog.findViewById(R.id.fifthSlot);
        rb6 = (RadioButton) dialog.findViewById(R.id.sixthSlot);
        rb7 = (RadioButton) dialog.findViewById(R.id.seventhSlot);
        rb8 = (RadioButton) dialog.findViewById(R.id.eighthSlot);


        final AlertDialog b = builder.create();
        b.show();


        // The day labels come from giveDate and also begin the text of each picked slot.
        mTomorrow.setText(giveDate(1));
        mDayAfterTomorro.setText(giveDate(2));

        // current time as HHmm, used to disable tomorrow's slots that are already too late
        int time = Integer.valueOf(getTime());

        // The HHmm text is parsed as a number, so 08:15 becomes 815. That is below 930 but not
        // below 730, so only rb2 to rb4 stay clickable.
        if (time < 730) {


            rb1.setClickable(true);
            rb2.setClickable(true);
            rb3.setClickable(true);
            rb4.setClickable(true);

        }

        else if (time < 930) {

            rb1.setClickable(false);
            rb2.setClickable(true);
            rb3.setClickable(true);
            rb4.setClickable(true);


        }
        else if (time < 1700) {
            rb1.setClickable(false);
            rb2.setClickable(false);
            rb3.setClickable(true);
            rb4.setClickable(true);


        }
        else if (time < 1930) {
            rb1.setClickable(false);
            rb2.setClickable(false);
            rb3.setClickable(false);
            rb4.setClickable(true);

        }
        else {

            rb1.setClickable(false);
            rb2.setClickable(false);
            rb3.setClickable(false);
            rb4.setClickable(false);

        }

        // The listeners follow the same thresholds, so a button made unclickable above also gets
        // no listener. From 19:30 on, none of tomorrow's slots respond.
        if (time < 730) {
            rb1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // delivery_date joins the day and slot text with no line break, while the
                    // label puts one between them.
                    delivery_date = mTomorrow.getText().toString() + getResources().getString(R.string.first_slot);
                    mEstimatedDate.setText(mTomorrow.getText().toString() + "\n" + getResources().getString(R.string.first_slot));
                    rb2.setChecked(false);
                    rb3.setChecked(false);
                    rb4.setChecked(false);
                    rb5.setChecked(false);
                    rb6.setChecked(false);
                    rb7.setChecked(false);
                    rb8.setChecked(false);
                    rb1.setChecked(true);


                }
            });
        }
        if (time < 930) {
            rb2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    delivery_date = mTomorrow.getText().toString() + getResources().getString(R.string.secondSlot);
                    mEstimatedDate.setText(mTomorrow.getText().toString() + "\n" + getResources().getString(R.string.secondSlot));
                    rb1.setChecked(false);
                    rb3.setChecked(false);
                    rb4.setChecked(false);
                    rb5.setChecked(false);
                    rb6.setChecked(false);
                    rb7.setChecked(false);
                    rb8.setChecked(false);
                    rb2.setChecked(true);

                }
            });
        }
        if (time < 1700) {
            rb3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delivery_date = mTomorrow.getText().toString() + getResources().getString(R.string.seventhSlot);
                    mEstimatedDate.setText(mTomorrow.getText().toString() + "\n" + getResources().getString(R.string.seventhSlot));
                    rb2.setChecked(false);
                    rb1.setChecked(false);
                    rb4.setChecked(false);
                    rb5.setChecked(false);
                    rb6.setChecked(false);
                    rb7.setChecked(false);
                    rb8.setChecked(false);
                    rb3.setChecked(true);

                }
            });
        }
        if (time < 1930) {
            rb4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    delivery_date = mTomorrow.getText().toString()+getResources().getString(R.string.fourthSlot);
                    mEstimatedDate.setText(mTomorrow.getText().toString()+ "\n" + getResources().getString(R.string.fourthSlot));
                    rb2.setChecked(false);
                    rb3.setChecked(false);
                    rb1.setChecked(false);
                    rb5.setChecked(false);
                    rb6.setChecked(false);
                    rb7.setChecked(false);
                    rb8.setChecked(false);
                    rb4.setChecked(true);

                }
            });
        }


        // The day-after-tomorrow slots are always available.
        rb5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delivery_date = mDayAfterTomorro.getText().toString()+getResources().getString(R.string.first_slot);
                mEstimatedDate.setText(mDayAfterTomorro.getText().toString()+ "\n" + getResources().getString(R.string.first_slot));
                rb2.setChecked(false);
                rb3.setChecked(false);
                rb4.setChecked(false);
                rb1.setChecked(false);
                rb6.setChecked(false);
                rb7.setChecked(false);
                rb8.setChecked(false);
                rb5.setChecked(true);
            }
        });

        rb6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                delivery_date = mDayAfterTomorro.getText().toString()+getResources().getString(R.string.secondSlot);
                mEstimatedDate.setText(mDayAfterTomorro.getText().toString() + "\n" + getResources().getString(R.string.secondSlot));
                rb2.setChecked(false);
                rb3.setChecked(false);
                rb4.setChecked(false);
                rb5.setChecked(false);
                rb1.setChecked(false);
                rb7.setChecked(false);
                rb8.setChecked(false);
                rb6.setChecked(true);
            }
        });
        rb7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                delivery_date = mDayAfterTomorro.getText().toString()+getResources().getString(R.string.seventhSlot);
                mEstimatedDate.setText(mDayAfterTomorro.getText().toString() + "\n" + getResources().getString(R.string.seventhSlot));

                rb2.setChecked(false);
                rb3.setChecked(false);
                rb4.setChecked(false);
                rb5.setChecked(false);
                rb6.setChecked(false);
                rb1.setChecked(false);
                rb8.setChecked(false);
                rb7.setChecked(true);
            }
        });

        rb8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delivery_date = mDayAfterTomorro.getText().toString()+getResources().getString(R.string.fourthSlot);
                mEstimatedDate.setText(mDayAfterTomorro.getText().toString()+ "\n" + getResources().getString(R.string.fourthSlot));
                rb2.setChecked(false);
                rb3.setChecked(false);
                rb4.setChecked(false);
                rb5.setChecked(false);
                rb6.setChecked(false);
                rb7.setChecked(false);
                rb1.setChecked(false);
                rb8.setChecked(true);
            }
        });
        // Closes the dialog. The pick already took effect when its button was tapped.
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.cancel();
            }
        });

    }

    /**
     * Returns today plus day days, in the default locale: an abbreviated weekday, then day, month
     * and two-digit year joined by dashes, with a trailing comma.
     */
    public String giveDate( int  day)
    {
        Calendar cal = Calendar.getInstance();

        cal.add(Calendar.DATE, day);

        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd-MM-yy,");
        return sdf.format(cal.getTime());
    }


    /**
     * Returns the current 24-hour time as four digits with no separator, which
     * showTimeSloteAlertDialog parses into an int.
     */
    public String getTime() {
        //call this to get current time
        DateFormat df = new SimpleDateFormat("HHmm");
        return df.format(Calendar.getInstance().getTime());


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        final DashBoardActivity d = new DashBoardActivity();

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);


        final MenuItem menuItem = menu.findItem(R.id.action_cart);
        // The cart item's icon is cast to LayerDrawable, so the menu must give that item a
        // layer-list icon.
        d.mCartMenuIcon = (LayerDrawable) menuItem.getIcon();

        // The badge count is the static mCartCount that the fetch handlers keep summing.
        DashBoardActivity.setBadgeCount(this, d.mCartMenuIcon, String.valueOf(DashBoardActivity.mCartCount));



        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The cart icon opens the cart picker, and any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean b =true;

        switch (item.getItemId())
        {
            case R.id.action_cart:

                ShowScreenSelectorAlertDialogBox();
                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }


    /**
     * Lists the three carts with their item counts. On OK it starts a new CartActivity for the
     * picked cart on top of this one, which stays open.
     */
    private void ShowScreenSelectorAlertDialogBox()
    {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final View dialog = getLayoutInflater().inflate(R.layout.cart_dialog, null);
        dialogBuilder.setView(dialog);

        final RadioGroup mScreenSelector = (RadioGroup) dialog.findViewById(R.id.rgScreen);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
        final RadioButton food = (RadioButton) dialog.findViewById(R.id.rb_food);
        final RadioButton store = (RadioButton) dialog.findViewById(R.id.rb_store);
        final RadioButton coupon = (RadioButton) dialog.findViewById(R.id.rb_coupon);

        DashBoardActivity d = new DashBoardActivity();

        // The counts come from the per-cart fields that the fetch handlers set.
        food.setText("Food       : " + String.valueOf(d.mFoodCartCount) + " item in Cart");
        store.setText("Store       : " + String.valueOf(d.mStoreCartCount) + " item in Cart");
        coupon.setText("Coupon   : " + String.valueOf(d.mCouponCartCount) + " item in Cart");

        // Starts as the current screen, so pressing OK with nothing picked reopens the same cart
        // type.
        mCartScreen = screen;
        mScreenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                switch (i)
                {
                    case R.id.rb_food:
                        mCartScreen = "food";
                        break;

                    case R.id.rb_store:
                        mCartScreen = "store";
                        break;

                    case R.id.rb_coupon:
                        mCartScreen = "coupon";
                        break;
                }
            }
        });


        final AlertDialog b = dialogBuilder.create();
        b.show();

        btnOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent in = new Intent(CartActivity.this, CartActivity.class);
                in.putExtra("screen", mCartScreen);

                startActivity(in);
                b.cancel();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.cancel();
            }
        });



    }

}
