/*
 * Binds the list_group layout, a LinearLayout with a header text view, an image view and a second
 * text view. inflate builds it and bind looks each one up by id in that order, so the holder is
 * created only when all three exist.
 */
package com.bradevel.vinnumberall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradevel.vinnumberall.R;

public final class ListGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expandheader;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvGroupNumero;

  private ListGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView expandheader,
      @NonNull ImageView imageView, @NonNull TextView tvGroupNumero) {
    this.rootView = rootView;
    this.expandheader = expandheader;
    this.imageView = imageView;
    this.tvGroupNumero = tvGroupNumero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating against no parent without attaching, which leaves the root's layout
    // parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only informs layout parameters here. Attaching is left to the
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's resource, skipping the
    // constructor call.
    missingId: {
      id = R.id.expandheader;
      TextView expandheader = rootView.findViewById(id);
      if (expandheader == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvGroupNumero;
      TextView tvGroupNumero = rootView.findViewById(id);
      if (tvGroupNumero == null) {
        break missingId;
      }

      return new ListGroupBinding((LinearLayout) rootView, expandheader, imageView, tvGroupNumero);
    }
    // The id is resolved to its resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
