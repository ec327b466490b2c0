/*
 * Holds typed references to the two cards of the main2 layout, one for a purchase item and one for
 * a subscription item. Either inflate overload inflates the layout and passes its root to bind,
 * which finds both cards by id in order and throws, naming the id, as soon as one is absent.
 */
package com.bradevel.vinnumberall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bradevel.vinnumberall.R;

/**
 * Binding for R.layout.activity_main2.
 */
public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardPurchaseItem;

  @NonNull
  public final CardView cardSuscribeItem;

  private ActivityMain2Binding(@NonNull LinearLayout rootView, @NonNull CardView cardPurchaseItem,
      @NonNull CardView cardSuscribeItem) {
    this.rootView = rootView;
    this.cardPurchaseItem = cardPurchaseItem;
    this.cardSuscribeItem = cardSuscribeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root of the layout itself comes back for binding; a
    // true attachToParent adds it afterwards and needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    int id;
    // Leaving the labeled block by break skips the return and falls through to the error, with id
    // still set to the card that was not found.
    missingId: {
      id = R.id.cardPurchaseItem;
      CardView cardPurchaseItem = rootView.findViewById(id);
      if (cardPurchaseItem == null) {
        break missingId;
      }

      id = R.id.cardSuscribeItem;
      CardView cardSuscribeItem = rootView.findViewById(id);
      if (cardSuscribeItem == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityMain2Binding((LinearLayout) rootView, cardPurchaseItem, cardSuscribeItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
