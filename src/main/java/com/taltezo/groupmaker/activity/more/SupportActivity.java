/*
 * Lists products and buys them through the billing library. The processor is created and
 * initialized in onCreate; once it reports ready, the product ids of every store entry in the
 * stored config are looked up and the products list the adapter shares is refilled. A tap buys
 * that row's product, the purchase flow's result comes back through onActivityResult to the
 * processor, and a completed purchase stores the pro flag and order id.
 */
package com.taltezo.groupmaker.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.taltezo.groupmaker.BaseAdActivity;
import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.adapter.SupportAdapter;
import com.taltezo.groupmaker.entity.Config;

import ui.touch.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The pro and donate screen: shows the tip it was given, lists the products named in the stored
 * config through the billing library, and starts a purchase on tap. Only a completed purchase makes
 * the user pro.
 */
public class SupportActivity extends BaseAdActivity implements BillingProcessor.IBillingHandler {

    /**
     * Created in onCreate and released in onDestroy; every callback below goes through it.
     */
    private BillingProcessor billing;
    private List<SkuDetails> products = new ArrayList<>();
    private SupportAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        setTitleText(getString(R.string.support_title));
        // An empty first extra, as the pro card sends, shows no tip; the donate card passes its
        // tip text here.
        if (!extraFirst(getIntent()).isEmpty()) showProTip(extraFirst(getIntent()));

        RecyclerView recycler = findViewById(R.id.data_recycler);
        adapter = new SupportAdapter(products);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(this, recycler,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        setViewBounce(view);
                        // products.get(position) matches the tapped row because the adapter draws
                        // this same list.
                        billing.purchase(SupportActivity.this, products.get(position).productId);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                }));

        // No licence key is given.
        billing = BillingProcessor.newBillingProcessor(this, null, this);
        billing.initialize();
        initAds();
    }

    @Override
    public void onBillingInitialized() {
        ArrayList<String> productIds = new ArrayList<>();
        Config config = getConfig();
        if (config != null && config.getStore() != null) {
            // Ids of all store entries are merged in order; a config with store
            // [{"productId":["p"]}] asks for "p" alone.
            for (Config.Store store : config.getStore()) productIds.addAll(store.getProductId());
        }
        products.clear();
        List<SkuDetails> details = billing.getPurchaseListingDetails(productIds);
        // A null answer leaves the list empty, which then shows the empty-state view.
        if (details != null) products.addAll(details);
        adapter.notifyDataSetChanged();
        findViewById(R.id.data_recycler_empty).setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        setProUser(true);
        // The order id from the purchase data is stored next to the pro flag.
        setProOrder(details.purchaseInfo.purchaseData.orderId);
        showMessage(R.string.menu_pro_activated);
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        logDebug("billing: onBillingError " + errorCode);
        // The error code is appended in brackets, so code 3 gives the error text followed by "
        // (3)".
        showMessage(getString(R.string.support_error) + " (" + errorCode + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The processor takes the results of its own purchase flow; anything else goes to the
        // default handling.
        if (!billing.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with initialize in onCreate.
        billing.release();
        super.onDestroy();
    }
}
