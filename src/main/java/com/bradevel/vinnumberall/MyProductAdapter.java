/*
 * Shows a list of SkuDetails in a RecyclerView and turns a tap into a purchase. Each row is
 * inflated from the product layout and filled with the title, price and description of the entry
 * at its position. Its root gets a click listener that builds BillingFlowParams for that entry and
 * hands them, with the owning activity, to the BillingClient given to the constructor.
 */
package com.bradevel.vinnumberall;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.bradevel.vinnumberall.databinding.LayoutProductDisplayBinding;

import java.util.List;

/**
 * One layout_product_display row a product; a tap launches the billing flow for it.
 */
public class MyProductAdapter extends RecyclerView.Adapter<MyProductAdapter.MyViewHolder> {
    private final Activity activity;
    private final List<SkuDetails> skuDetailsList;
    private final BillingClient billingClient;

    public MyProductAdapter(Activity activity, List<SkuDetails> skuDetailsList, BillingClient billingClient) {
        this.activity = activity;
        this.skuDetailsList = skuDetailsList;
        this.billingClient = billingClient;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the activity's inflater and attachToParent false, because RecyclerView
        // adds the row to its parent itself.
        return new MyViewHolder(LayoutProductDisplayBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SkuDetails skuDetails = skuDetailsList.get(position);
        holder.b.txtProductName.setText(skuDetails.getTitle());
        holder.b.txtPrice.setText(skuDetails.getPrice());
        holder.b.txtDescription.setText(skuDetails.getDescription());
        // The lambda captures this position's SkuDetails, and a recycled row gets a fresh listener
        // on every bind, so a tap always buys the product the row shows at that moment.
        holder.b.getRoot().setOnClickListener(v -> {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        });
    }

    @Override
    public int getItemCount() {
        return skuDetailsList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        LayoutProductDisplayBinding b;

        public MyViewHolder(LayoutProductDisplayBinding b) {
            super(b.getRoot());
            this.b = b;
        }
    }
}
