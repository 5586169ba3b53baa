/*
 * Checks four list adapters under Robolectric by binding rows parsed from JSON into a real
 * RecyclerView inside a bare activity. One test compares the price text each store or coupon row
 * shows with the label its click posts on the shared event bus. It also checks that a coupon
 * holder rebound to another row clears its struck price. The other test rebinds a food holder and
 * an order holder to a second row. Each must then start from that row's own data rather than keep
 * the first row's state.
 */
package com.solvevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvevio.www.adapter.CouponProductAdapter;
import com.solvevio.www.adapter.FreeFoodAdapter;
import com.solvevio.www.adapter.PreOrderAdapter;
import com.solvevio.www.adapter.StoreProductAdapter;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.events.ClickEvents;
import com.solvevio.www.models.response.food_products.Product;
import com.solvevio.www.models.response.order.GetPreviousOrder;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** List rows as the screens' lists bind them: labels from any price text, and holders reused for another row. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRowsTest {

    /**
     * Gson parses through the generic type kept by the TypeToken. The test strings use unquoted
     * keys and single quotes, which Gson's fromJson accepts because it reads leniently.
     */
    private static <T> List<T> rows(String json, TypeToken<List<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling the main looper runs the pending layout pass, so the visible rows have view
        // holders before the tests look them up.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * Only holders laid out by show exist. A position with no holder gives null here, and the
     * itemView access then fails.
     */
    private static String text(RecyclerView list, int position, int id) {
        return AppTestBase.text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    private static List<String> clickLabels(RecyclerView list) {
        final List<String> labels = new ArrayList<>();
        // The subscriber collects the price label of each store-product click event. It is
        // registered only while the rows are clicked, so it sees no other clicks.
        Object receiver = new Object() {
            @Subscribe
            public void onClick(ClickEvents.OnStoreProductClick click) {
                labels.add(click.price);
            }
        };
        BusProvider.getInstance().register(receiver);
        // Rows are clicked in adapter order, so the labels come back in row order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        BusProvider.getInstance().unregister(receiver);
        return labels;
    }

    @Test
    public void decimalPricesAndZeroPointsGiveLabelsAndReusedCouponRowsDropTheStruckPrice() {
        RecyclerView store = show(new StoreProductAdapter(rows(
                "[{guid:'S1',sprice:'250.50',points_required:'1000'},{guid:'S2',sprice:'50',points_required:'0'}]",
                new TypeToken<List<com.solvevio.www.models.response.storeProduct.Datum>>() {}), R.layout.item_store));
        // The shown text and the clicked label are laid out differently. The label says Pts
        // instead of Points and adds spaces before some lines, and a zero points value still gives
        // both.
        assertEquals("₹ : 250.50\nPoints: 1000\n25% OFF", text(store, 0, R.id.store_category_price));
        assertEquals("₹ : 50\nPoints: 0", text(store, 1, R.id.store_category_price));
        assertEquals(Arrays.asList("₹ : 250.50\nPts: 1000\n 25% OFF", "₹ : 50\n Pts: 0"), clickLabels(store));

        CouponProductAdapter coupons = new CouponProductAdapter(rows(
                "[{guid:'C1',sprice:'500',coupon_value:'450',points_required:'2500'},"
                        + "{guid:'C2',sprice:'99.50',coupon_value:'99.50',points_required:'0'}]",
                new TypeToken<List<com.solvevio.www.models.response.couponProduct.Datum>>() {}), R.layout.item_store);
        RecyclerView list = show(coupons);
        // Row 1 has equal selling price and coupon value, and neither its text nor its label has a
        // discount line.
        assertEquals("₹ : 99.50\nPts: 0", text(list, 1, R.id.store_category_price));
        assertEquals(Arrays.asList("₹ : 450\nPts: 2500\n20% OFF", "₹ : 99.50\nPts: 0"), clickLabels(list));
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("₹ : 500", AppTestBase.text(first.itemView, R.id.store_category_actual));
        // The holder that showed row 0's actual price of 500 is rebound to row 1. It must end with
        // an empty actual price rather than keep row 0's.
        coupons.onBindViewHolder(first, 1);
        assertEquals("", AppTestBase.text(first.itemView, R.id.store_category_actual));
    }

    @Test
    public void reusedFoodAndOrderRowsStartFromTheirOwnData() {
        List<Product> food = new ArrayList<>();
        food.add(new Product("F1", "Thali", "120", 5, null));
        food.add(new Product("F2", "Dosa", "60", 5, null));
        FreeFoodAdapter foodAdapter = new FreeFoodAdapter(food, R.layout.item_food);
        RecyclerView.ViewHolder row = show(foodAdapter).findViewHolderForAdapterPosition(0);
        // Two taps raise the first row's count. Rebinding to row 1 must reset the shown count to
        // 0, and a further tap then counts from that 0 to 1.
        row.itemView.findViewById(R.id.addAnotherOne).performClick();
        row.itemView.findViewById(R.id.addAnotherOne).performClick();
        foodAdapter.onBindViewHolder(row, 1);
        assertEquals("0", AppTestBase.text(row.itemView, R.id.noOfItem));
        row.itemView.findViewById(R.id.addAnotherOne).performClick();
        assertEquals("1", AppTestBase.text(row.itemView, R.id.noOfItem));

        PreOrderAdapter orders = new PreOrderAdapter(rows(
                "[{order_id:'1',order_type:'coupon',order_status:'Paid'},{order_id:'2',order_type:'food'}]",
                new TypeToken<List<GetPreviousOrder>>() {}), R.layout.item_order);
        RecyclerView.ViewHolder order = show(orders).findViewHolderForAdapterPosition(0);
        // The holder bound to the paid coupon order is rebound to the food order, which has no
        // status. Its status must be empty and its image background must not stay white.
        orders.onBindViewHolder(order, 1);
        assertEquals("", AppTestBase.text(order.itemView, R.id.tv_status));
        ImageView image = order.itemView.findViewById(R.id.img_productImage);
        assertNotEquals(Color.WHITE, ((ColorDrawable) image.getBackground()).getColor());
    }
}
