/*
 * Binds the item_marcas layout: a RelativeLayout root with a button, an image view and a text
 * view, resolved once by bind and then read through final public fields. inflate builds the tree
 * and defers to bind, which either returns a fully populated holder or throws, naming the first
 * absent view.
 */
package com.bradevel.vinnumberall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradevel.vinnumberall.R;

public final class ItemMarcasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDetalles;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvMarca;

  private ItemMarcasBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDetalles,
      @NonNull ImageView ivLogo, @NonNull TextView tvMarca) {
    this.rootView = rootView;
    this.btnDetalles = btnDetalles;
    this.ivLogo = ivLogo;
    this.tvMarca = tvMarca;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarcasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarcasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attaching is wanted, because attaching is done
    // by the explicit addView just below.
    View root = inflater.inflate(R.layout.item_marcas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarcasBinding bind(@NonNull View rootView) {
    int id;
    // Checks run btnDetalles, ivLogo, tvMarca. If the button is missing, id stays R.id.btnDetalles
    // and the later two are never searched.
    missingId: {
      id = R.id.btnDetalles;
      Button btnDetalles = rootView.findViewById(id);
      if (btnDetalles == null) {
        break missingId;
      }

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

      return new ItemMarcasBinding((RelativeLayout) rootView, btnDetalles, ivLogo, tvMarca);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
