/*
 * Tests for NewDashBoardActivity: a drawer ListView of six titled rows with icons, and tiles that
 * open the online store and the voucher products. They also cover the My Orders entry, which swaps
 * in MyOrderFragment, and the cart badge and picker dialog that open CartActivity for the chosen
 * cart. open() signs in and launches the activity with the seeded area code. drawerRow lays the
 * list out at a fixed size because a ListView has children only after layout.
 */
package com.solvevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.solvevio.www.models.request.couponCartDetail.GetCouponCartDetailReq;
import com.solvevio.www.models.request.couponCartDetail.MetaData;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.ui.LandingPageActivity;
import com.solvevio.www.ui.NewDashBoardActivity;
import com.solvevio.www.ui.cart.CartActivity;
import com.solvevio.www.ui.coupon.CouponProductActivity;
import com.solvevio.www.ui.navFragment.MyOrderFragment;
import com.solvevio.www.ui.profile.OrderedItemsActivity;
import com.solvevio.www.utils.BadgeDrawable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class NewDashBoardTest extends AppTestBase {

    private NewDashBoardActivity open() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDashBoardActivity.class).putExtra("area_code", Seed.AREA);
        return launch(NewDashBoardActivity.class, intent);
    }

    private static View drawerRow(NewDashBoardActivity a, int position) {
        ListView list = (ListView) a.findViewById(R.id.drawer_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        // getChildAt indexes laid-out children, which equal adapter positions here because a fresh
        // layout starts at the first row.
        return list.getChildAt(position);
    }

    @Test
    public void drawerListsSixTitlesWithIconsAndTilesOpenWhatHomeOpens() throws Exception {
        NewDashBoardActivity a = open();
        String[] titles = {"My Orders", "Address", "Refer & Earn", "Refer & Earn Cash", "Faq's", "Help"};
        int[] icons = {R.drawable.myorders, R.drawable.address, R.drawable.refer_earn, R.drawable.refer_earn_cash, R.drawable.faqs, R.drawable.help};
        assertEquals(6, ((ListView) a.findViewById(R.id.drawer_list)).getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], text(drawerRow(a, i), R.id.menuName));
            ImageView icon = (ImageView) drawerRow(a, i).findViewById(R.id.imgIcon);
            // Icons are matched by the resource id their drawable was created from, and the title
            // is passed as the message to name a failing row.
            assertEquals(titles[i], icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        a.findViewById(R.id.tile_online_store).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), store.getComponent().getClassName());
        // The online store tile opens LandingPageActivity on screen 1.
        assertEquals(1, store.getIntExtra("screen", -1));
        assertEquals(Seed.AREA, store.getStringExtra("area_code"));
        assertEquals(Seed.AREA, appUtils().getAreaCode());

        // voucherGUID is static and is set from the categories answer; the tile is clicked only
        // after it holds the voucher category and the loader dialog has closed.
        waitFor(() -> Seed.VOUCHER_CATEGORY.equals(NewDashBoardActivity.voucherGUID) && !ShadowDialog.getLatestDialog().isShowing());
        a.findViewById(R.id.tile_voucher).performClick();
        Intent vouchers = shadowOf(a).getNextStartedActivity();
        assertEquals(CouponProductActivity.class.getName(), vouchers.getComponent().getClassName());
        assertEquals(Seed.VOUCHER_CATEGORY, vouchers.getStringExtra("category_code"));
    }

    @Test
    public void drawerMyOrdersEntryShowsTheOrdersAndARowOpensItsItems() throws Exception {
        ProfileTest.placeStoreOrder(backend.baseUrl());
        NewDashBoardActivity a = open();
        ListView list = (ListView) a.findViewById(R.id.drawer_list);
        // performItemClick with position 0 runs the list's item listener as a tap on the first row
        // would.
        list.performItemClick(drawerRow(a, 0), 0, 0);
        // The fragment swap and the orders load finish separately, so both are awaited together.
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.content_dashboard) instanceof MyOrderFragment
                && ((RecyclerView) a.findViewById(R.id.store_category_rv)).getAdapter().getItemCount() == 1);
        View row = ProfileTest.row((RecyclerView) a.findViewById(R.id.store_category_rv), 0);
        assertEquals("1001", text(row, R.id.tv_orderId));
        row.performClick();
        assertEquals("1001", follow(a, OrderedItemsActivity.class).getSupportActionBar().getTitle());
    }

    @Test
    public void cartBadgeCountsTheCartsAndThePickerOpensTheChosenCart() throws Exception {
        // Quantities 1 and 3 still give a badge of 2, so store items are counted by line rather
        // than by quantity.
        ProfileTest.post(backend.baseUrl(), "storecart.php", "\"area_code\":\"AR11\",\"user_id\":\"101\",\"qty\":\"1\",\"product_id\":\"SP1\"");
        ProfileTest.post(backend.baseUrl(), "storecart.php", "\"area_code\":\"AR11\",\"user_id\":\"101\",\"qty\":\"3\",\"product_id\":\"SP2\"");
        NewDashBoardActivity a = open();
        Field count = BadgeDrawable.class.getDeclaredField("mCount");
        count.setAccessible(true);
        // mCartMenuIcon is null until the options menu is built, and its badge layer is checked to
        // be a BadgeDrawable before mCount is read.
        waitFor(() -> a.mCartMenuIcon != null && a.mCartMenuIcon.findDrawableByLayerId(R.id.ic_badge) instanceof BadgeDrawable
                && "2".equals(count.get(a.mCartMenuIcon.findDrawableByLayerId(R.id.ic_badge))));
        // a coupon answer that comes last counts too
        ProfileTest.post(backend.baseUrl(), "couponcart.php", "\"area_code\":\"AR11\",\"user_id\":\"101\",\"qty\":\"1\",\"product_id\":\"CP1\"");
        // Requesting the coupon cart after adding CP1 makes its answer arrive last, and the badge
        // must reach 2 store + 1 coupon = 3.
        new FreeFoodRestService().getCouponCartDetail(new GetCouponCartDetailReq(new MetaData("101", "AR11")));
        waitFor(() -> "3".equals(count.get(a.mCartMenuIcon.findDrawableByLayerId(R.id.ic_badge))));

        shadowOf(a).clickMenuItem(R.id.action_cart);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        RadioButton store = (RadioButton) picker.findViewById(R.id.rb_store);
        // The regex allows one or more spaces before the colon.
        assertTrue(store.getText().toString(), store.getText().toString().matches("Store +: 2 item in Cart"));
        store.performClick();
        picker.findViewById(R.id.btnOk).performClick();
        // CartActivity receives the chosen cart as its "screen" extra.
        assertEquals("store", follow(a, CartActivity.class).getIntent().getStringExtra("screen"));
    }
}
