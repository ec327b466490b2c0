/*
 * Wraps the layout_product_display layout, a CardView holding three text views. bind uses the root
 * itself as card, finds the description, price and product name views by id, and returns a holder
 * whose fields are all non-null.
 */
package com.bradevel.vinnumberall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bradevel.vinnumberall.R;

public final class LayoutProductDisplayBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView, so changes made through card also affect what getRoot
   * returns.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtProductName;

  private LayoutProductDisplayBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView txtDescription, @NonNull TextView txtPrice,
      @NonNull TextView txtProductName) {
    this.rootView = rootView;
    this.card = card;
    this.txtDescription = txtDescription;
    this.txtPrice = txtPrice;
    this.txtProductName = txtProductName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. If attachToParent is set, the root is appended to parent, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_product_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductDisplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before all lookups, so a root that is not a CardView fails with
      // ClassCastException before any id is checked.
      CardView card = (CardView) rootView;

      id = R.id.txt_description;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      // If txt_description was found but txt_price was not, id holds R.id.txt_price at the break,
      // and the message ends with id/txt_price.
      id = R.id.txt_price;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      TextView txtProductName = rootView.findViewById(id);
      if (txtProductName == null) {
        break missingId;
      }

      return new LayoutProductDisplayBinding((CardView) rootView, card, txtDescription, txtPrice,
          txtProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
