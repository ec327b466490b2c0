/*
 * Wraps the item_marca_shimmer_load layout, whose RelativeLayout root holds an image view and a
 * text view. inflate creates the tree and bind finds both by id, returning a holder with non-null
 * fields or throwing.
 */
package com.bradevel.vinnumberall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradevel.vinnumberall.R;

public final class ItemMarcaShimmerLoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvMarca;

  private ItemMarcaShimmerLoadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvMarca) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvMarca = tvMarca;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarcaShimmerLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into parameters for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarcaShimmerLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_marca_shimmer_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarcaShimmerLoadBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the resource being looked up, so when ivLogo or tvMarca is null, the break
    // leaves the right one for the message.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvMarca;
      TextView tvMarca = rootView.findViewById(id);
      if (tvMarca == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes both lookups and then fails on this cast with
      // ClassCastException.
      return new ItemMarcaShimmerLoadBinding((RelativeLayout) rootView, ivLogo, tvMarca);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
