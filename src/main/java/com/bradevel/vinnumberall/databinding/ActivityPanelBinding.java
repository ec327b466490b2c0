/*
 * Holds typed references to the admin panel's four text fields for continent, brand, country and
 * WMI plus the read-only label for the last WMI. bind checks the five ids in a fixed order and
 * builds the binding only when all are found; the first absent one ends the search with an
 * exception naming it, so a later missing view is not reported until the earlier ones exist.
 */
package com.bradevel.vinnumberall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradevel.vinnumberall.R;

/**
 * Binding for R.layout.activity_panel.
 */
public final class ActivityPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText tvContinente;

  @NonNull
  public final EditText tvMarca;

  @NonNull
  public final EditText tvPais;

  @NonNull
  public final TextView tvUltimoWMI;

  @NonNull
  public final EditText tvWmi;

  private ActivityPanelBinding(@NonNull LinearLayout rootView, @NonNull EditText tvContinente,
      @NonNull EditText tvMarca, @NonNull EditText tvPais, @NonNull TextView tvUltimoWMI,
      @NonNull EditText tvWmi) {
    this.rootView = rootView;
    this.tvContinente = tvContinente;
    this.tvMarca = tvMarca;
    this.tvPais = tvPais;
    this.tvUltimoWMI = tvUltimoWMI;
    this.tvWmi = tvWmi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned for bind; with attachToParent
    // true the root is added to parent afterwards, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of checks: tvContinente, tvMarca, tvPais, tvUltimoWMI, tvWmi. For example, if tvPais
      // is absent, id is left at R.id.tvPais and the message carries its full resource name, even
      // though both views before it were found.
      id = R.id.tvContinente;
      EditText tvContinente = rootView.findViewById(id);
      if (tvContinente == null) {
        break missingId;
      }

      id = R.id.tvMarca;
      EditText tvMarca = rootView.findViewById(id);
      if (tvMarca == null) {
        break missingId;
      }

      id = R.id.tvPais;
      EditText tvPais = rootView.findViewById(id);
      if (tvPais == null) {
        break missingId;
      }

      id = R.id.tvUltimoWMI;
      // Looked up as a TextView, unlike the four EditText fields around it.
      TextView tvUltimoWMI = rootView.findViewById(id);
      if (tvUltimoWMI == null) {
        break missingId;
      }

      id = R.id.tvWmi;
      EditText tvWmi = rootView.findViewById(id);
      if (tvWmi == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityPanelBinding((LinearLayout) rootView, tvContinente, tvMarca, tvPais,
          tvUltimoWMI, tvWmi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
