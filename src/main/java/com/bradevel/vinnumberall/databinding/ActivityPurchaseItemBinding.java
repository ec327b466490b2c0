/*
 * Holds typed references to the purchase screen's load button, product list and premium label.
 * Either inflate overload inflates the layout and passes its root to bind, which finds the three
 * views by id in order and throws, naming the id, at the first one missing.
 */
package com.bradevel.vinnumberall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradevel.vinnumberall.R;

/**
 * Binding for R.layout.activity_purchase_item.
 */
public final class ActivityPurchaseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoadProduct;

  @NonNull
  public final RecyclerView recyclerProduct;

  @NonNull
  public final TextView txtPremiun;

  private ActivityPurchaseItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLoadProduct, @NonNull RecyclerView recyclerProduct,
      @NonNull TextView txtPremiun) {
    this.rootView = rootView;
    this.btnLoadProduct = btnLoadProduct;
    this.recyclerProduct = recyclerProduct;
    this.txtPremiun = txtPremiun;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects;
    // when attachToParent is true it is added to parent afterwards, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_purchase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if btnLoadProduct is found but recyclerProduct is not, id is left at
    // R.id.recyclerProduct, txtPremiun is never looked up, and the message names the recycler's
    // resource.
    missingId: {
      id = R.id.btnLoadProduct;
      Button btnLoadProduct = rootView.findViewById(id);
      if (btnLoadProduct == null) {
        break missingId;
      }

      id = R.id.recyclerProduct;
      RecyclerView recyclerProduct = rootView.findViewById(id);
      if (recyclerProduct == null) {
        break missingId;
      }

      id = R.id.txtPremiun;
      TextView txtPremiun = rootView.findViewById(id);
      if (txtPremiun == null) {
        break missingId;
      }

      // Casting rootView requires a LinearLayout root; another type throws ClassCastException.
      return new ActivityPurchaseItemBinding((LinearLayout) rootView, btnLoadProduct,
          recyclerProduct, txtPremiun);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
