/*
 * Binds the fragment_europa layout: a static inflate or bind call resolves two buttons, a
 * SwitchCompat and two text views under a FrameLayout root, and the resulting object exposes them
 * only through final public fields. The constructor is private and inflate defers to bind, so
 * every instance has passed bind's checks.
 */
package com.bradevel.vinnumberall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.bradevel.vinnumberall.R;

public final class FragmentEuropaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSuscripcion;

  @NonNull
  public final Button rating;

  @NonNull
  public final SwitchCompat swicht;

  @NonNull
  public final TextView titleFragment;

  @NonNull
  public final TextView tvTitleRvMarcas;

  private FragmentEuropaBinding(@NonNull FrameLayout rootView, @NonNull Button btnSuscripcion,
      @NonNull Button rating, @NonNull SwitchCompat swicht, @NonNull TextView titleFragment,
      @NonNull TextView tvTitleRvMarcas) {
    this.rootView = rootView;
    this.btnSuscripcion = btnSuscripcion;
    this.rating = rating;
    this.swicht = swicht;
    this.titleFragment = titleFragment;
    this.tvTitleRvMarcas = tvTitleRvMarcas;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEuropaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEuropaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_europa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEuropaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, from btnSuscripcion to tvTitleRvMarcas, and the first one that
    // returns null ends the block, so a layout missing both rating and swicht reports only rating.
    missingId: {
      id = R.id.btnSuscripcion;
      // findViewById searches the root and all of its descendants and returns the first match, so
      // a duplicated id binds whichever view it meets first.
      Button btnSuscripcion = rootView.findViewById(id);
      if (btnSuscripcion == null) {
        break missingId;
      }

      id = R.id.rating;
      Button rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.swicht;
      SwitchCompat swicht = rootView.findViewById(id);
      if (swicht == null) {
        break missingId;
      }

      id = R.id.title_fragment;
      TextView titleFragment = rootView.findViewById(id);
      if (titleFragment == null) {
        break missingId;
      }

      id = R.id.tvTitleRvMarcas;
      TextView tvTitleRvMarcas = rootView.findViewById(id);
      if (tvTitleRvMarcas == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every child is found, so a root of another type
      // fails here with ClassCastException instead of the missing-view error.
      return new FragmentEuropaBinding((FrameLayout) rootView, btnSuscripcion, rating, swicht,
          titleFragment, tvTitleRvMarcas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
