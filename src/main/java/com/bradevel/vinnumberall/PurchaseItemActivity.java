/*
 * Connects to Google Play Billing, consumes every in-app purchase the client reports and lists
 * their SKUs, and on request loads the details of two fixed products into a RecyclerView. The
 * activity is the PurchasesUpdatedListener given to BillingClientSetup, so purchase results for
 * this client return to onPurchasesUpdated and go through the same consume-and-list path.
 * setupBillingClient runs before init so that the button handler finds a billing client.
 */
package com.bradevel.vinnumberall;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bradevel.vinnumberall.Utils.BillingClientSetup;
import com.bradevel.vinnumberall.databinding.ActivityPurchaseItemBinding;

import java.util.Arrays;
import java.util.List;

public class PurchaseItemActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    BillingClient billingClient;
    /**
     * Assigned in setupBillingClient before the connection starts, because
     * handleItemAlreadyPuchase passes it to each consume call.
     */
    ConsumeResponseListener listener;

    ActivityPurchaseItemBinding b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ActivityPurchaseItemBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());

        setupBillingClient();
        init();
    }

    private void init() {
        b.recyclerProduct.hasFixedSize();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        b.recyclerProduct.setLayoutManager(layoutManager);
        b.recyclerProduct.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));

        b.btnLoadProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before the connection is ready do nothing.
                if (billingClient.isReady()) {
                    SkuDetailsParams params = SkuDetailsParams.newBuilder()
                            .setSkusList(Arrays.asList("toyota", "acura"))
                            .setType(BillingClient.SkuType.INAPP)
                            .build();
                    // The result arrives on a callback; the list is filled only when the response
                    // code is OK, and any other code is shown in a toast.
                    billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetails) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                loadProductToRecyclerView(skuDetails);
                            } else
                                Toast.makeText(PurchaseItemActivity.this, "Error code: " + billingResult.getResponseCode(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }


    /**
     * Sets a new adapter on every load, so the list shows the result of the latest query.
     */
    private void loadProductToRecyclerView(List<SkuDetails> skuDetails) {
        MyProductAdapter myProductAdapter = new MyProductAdapter(this, skuDetails, billingClient);
        b.recyclerProduct.setAdapter(myProductAdapter);
    }


    private void setupBillingClient() {

        listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Toast.makeText(PurchaseItemActivity.this, "Consume OK!", Toast.LENGTH_SHORT).show();
                }
            }
        };

        billingClient = BillingClientSetup.getInstance(this, this);

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Toast.makeText(PurchaseItemActivity.this, "Succes to connect billing", Toast.LENGTH_SHORT).show();

                    // queryPurchases returns the in-app purchases synchronously, and they are
                    // passed straight on to be consumed.
                    Purchase.PurchasesResult queryPurchase = billingClient.queryPurchases(BillingClient.SkuType.INAPP);

                    List<Purchase> purchasesList = queryPurchase.getPurchasesList();

                    handleItemAlreadyPuchase(purchasesList);

                } else {
                    Toast.makeText(PurchaseItemActivity.this, "Error code: " + billingResult.getResponseCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Toast.makeText(PurchaseItemActivity.this, "You are disconnect from Billing Service", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts from the label's current text and appends each SKU on its own line, so repeated calls
     * add up; for example "Premium" with one "toyota" purchase becomes "Premium\ntoyota\n". An
     * empty list leaves the text unchanged but still makes the label visible.
     */
    private void handleItemAlreadyPuchase(List<Purchase> purchasesList) {
        StringBuilder stringBuilder = new StringBuilder(b.txtPremiun.getText());
        for (Purchase item : purchasesList) {
            item.getSku().equals("toyota");

            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(item.getPurchaseToken())
                    .build();

            // Consuming lets the same item be bought again; the outcome arrives later through
            // listener, which reports only an OK result.
            billingClient.consumeAsync(consumeParams, listener);

            stringBuilder.append("\n" + item.getSku());
            stringBuilder.append("\n");
        }

        b.txtPremiun.setText(stringBuilder.toString());
        b.txtPremiun.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // An OK result with a null list does not enter this branch and ends in the final error
        // toast, showing the OK code.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                purchases != null) {

            handleItemAlreadyPuchase(purchases);

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(this, "User as been cancelled", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Error: " + billingResult.getResponseCode(), Toast.LENGTH_SHORT).show();
        }
    }
}
