/*
 * Lists the items of one past order from two extras that PreviesOrderFragment puts on the
 * launching intent: the order id becomes the toolbar title, and a parcelable list of OrderedItems
 * is shown through OrderItemsAdapter.
 */
package com.solvevio.www.ui.profile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.solvevio.www.R;
import com.solvevio.www.adapter.OrderItemsAdapter;
import com.solvevio.www.models.response.order.OrderedItems;

import java.util.ArrayList;
import java.util.List;

public class OrderedItemsActivity extends AppCompatActivity {
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordered_items);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The keys "orderId" and "ordered_items" must match the keys the launching fragment uses.
        String orderId = getIntent().getStringExtra("orderId");
        getSupportActionBar().setTitle(orderId);
        RecyclerView orderItemsRv = (RecyclerView) findViewById(R.id.ordered_items_rv);
        orderItemsRv.setLayoutManager(new LinearLayoutManager(this));
        orderItemsRv.setHasFixedSize(true);
        orderItemsRv.setItemAnimator(new DefaultItemAnimator());

        ArrayList<OrderedItems> items = getIntent().getParcelableArrayListExtra("ordered_items");
        // The extra is copied into a new list for the adapter, and the launcher must supply it
        // because addAll needs a non-null list.
        List<OrderedItems> mOrderedItems = new ArrayList<>();
        mOrderedItems.addAll(items);
        OrderItemsAdapter adapter = new OrderItemsAdapter(mOrderedItems, R.layout.items_ordered);
        orderItemsRv.setAdapter(adapter);

    }


}
