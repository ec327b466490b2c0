/*
 * Runs the subscription screen. It connects a Google Play BillingClient; if the user already holds
 * subscription purchases, it acknowledges or records them, and otherwise it lists the purchasable
 * subscription through MyProductAdapter. A confirmed subscription is recorded by calling setData
 * on a DarkMode built with the "suscripcion" and "state" arguments, the flag MyExpandableAdapter
 * reads to reveal hidden items. New purchases arrive in onPurchasesUpdated and follow the same
 * path as existing ones.
 */
package com.bradevel.vinnumberall;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bradevel.vinnumberall.R;
import com.bradevel.vinnumberall.Utils.BillingClientSetup;
import com.bradevel.vinnumberall.databinding.ActivitySubcribeBinding;

import java.util.Arrays;
import java.util.List;

public class SubcribeActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    ActivitySubcribeBinding binding;
    private ProgressBar progressBar;
    Animation fade_in;
    BillingClient billingClient;

    /**
     * Built in setupBillingClient and used when acknowledging a purchase that has not been
     * acknowledged yet.
     */
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;


    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.Suscripciones);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        binding.recyclerProduct.hasFixedSize();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerProduct.setLayoutManager(layoutManager);
        binding.recyclerProduct.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));

        // The billing callbacks hide this spinner once products or an owned subscription are
        // found.
        progressBar = findViewById(R.id.progressBar);
        fade_in = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        progressBar.setAnimation(fade_in);

    }

    private void setupBillingClient() {

        // On a successful acknowledgement the premium label is shown and the subscription state is
        // stored.
        acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    binding.txtPremiun.setVisibility(View.VISIBLE);
                    new DarkMode(SubcribeActivity.this, "suscripcion", "state", "yes", "no").setData();
                }
            }
        };

        // Passes this activity in both positions; the activity implements
        // PurchasesUpdatedListener.
        billingClient = BillingClientSetup.getInstance(SubcribeActivity.this, SubcribeActivity.this);

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // queryPurchases returns cached subscription purchases synchronously. Any
                    // purchase hides the product list and is handled in turn; an empty list shows
                    // the product list and loads the products.
                    Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    List<Purchase> purchases = purchasesResult.getPurchasesList();
                    if (purchases.size() > 0) {
                        binding.recyclerProduct.setVisibility(View.GONE);
                        for (Purchase item : purchases)
                            handleItemAlreadyPuchase(item);
                    } else {
                        binding.txtPremiun.setVisibility(View.GONE);
                        binding.recyclerProduct.setVisibility(View.VISIBLE);
                        loadAllSubscribePackage();
                    }

                }
            }

            // A lost connection is not retried here.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Does nothing unless the client is connected. It requests details for the single product id
     * in the list, as a subscription, and on OK binds the results and the client to
     * MyProductAdapter.
     */
    private void loadAllSubscribePackage() {
        if (billingClient.isReady()) {

            progressBar.setVisibility(View.GONE);

            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(Arrays.asList("1ano"))
                    .setType(BillingClient.SkuType.SUBS)
                    .build();
            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        MyProductAdapter adapter = new MyProductAdapter(SubcribeActivity.this, list, billingClient);
                        binding.recyclerProduct.setAdapter(adapter);
                    }

                }
            });
        }
    }

    /**
     * Only purchases in the PURCHASED state are handled, so pending ones are skipped. An
     * unacknowledged purchase is acknowledged with its token, and the state is stored once that
     * succeeds. An acknowledged one is stored at once, and the screen switches to the
     * already-subscribed message.
     */
    private void handleItemAlreadyPuchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);

            } else {
                new DarkMode(SubcribeActivity.this, "suscripcion", "state", "yes", "no").setData();
                progressBar.setVisibility(View.GONE);
                binding.recyclerProduct.setVisibility(View.GONE);
                binding.txtPremiun.setVisibility(View.VISIBLE);
                binding.txtPremiun.setText(R.string.ya_tienes_suscripcion);


            }
        }
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Only an OK result with a non-null list is acted on. ITEM_ALREADY_OWNED, USER_CANCELED
        // and any other code change nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list)
                handleItemAlreadyPuchase(purchase);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow takes the same path as Back.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Night mode is applied before the layout is inflated, and in night mode the status bar
        // gets a dark color.
        DarkMode darkMode = new DarkMode(this, "app", "nocturno", "", "no");
        Window window = this.getWindow();
        if (darkMode.getData().equals("y")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            window.setStatusBarColor(Color.parseColor("#2C2C2C"));
        } else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        binding = ActivitySubcribeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The billing connection completes asynchronously, so init has set up the list and spinner
        // before its callbacks touch them.
        setupBillingClient();
        init();
    }

}
