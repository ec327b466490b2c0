/*
 * Wraps the fragment_instrucciones layout, a FrameLayout holding two text views. inflate creates
 * the tree and bind locates both children by id, throwing before construction if either is absent.
 */
package com.bradevel.vinnumberall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradevel.vinnumberall.R;

public final class FragmentInstruccionesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleFragment;

  @NonNull
  public final TextView tvTitleRvMarcas;

  private FragmentInstruccionesBinding(@NonNull FrameLayout rootView,
      @NonNull TextView titleFragment, @NonNull TextView tvTitleRvMarcas) {
    this.rootView = rootView;
    this.titleFragment = titleFragment;
    this.tvTitleRvMarcas = tvTitleRvMarcas;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstruccionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstruccionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_instrucciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstruccionesBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and leaves id set to the lookup that
    // failed, which the lines after the block turn into a readable resource name for the
    // exception.
    missingId: {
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

      return new FragmentInstruccionesBinding((FrameLayout) rootView, titleFragment,
          tvTitleRvMarcas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here even though nothing was dereferenced, and its message
    // carries the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
