/*
 * Holds typed references to the button, search view and title of the fragment_asia layout. inflate
 * builds the view tree and passes its root to bind, which finds each child by id and throws if any
 * is absent, so every field is non-null once the object exists.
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
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.bradevel.vinnumberall.R;

public final class FragmentAsiaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPanel;

  @NonNull
  public final SearchView searchBarra;

  @NonNull
  public final TextView titleFragment;

  private FragmentAsiaBinding(@NonNull FrameLayout rootView, @NonNull Button btnPanel,
      @NonNull SearchView searchBarra, @NonNull TextView titleFragment) {
    this.rootView = rootView;
    this.btnPanel = btnPanel;
    this.searchBarra = searchBarra;
    this.titleFragment = titleFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAsiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and then added by hand, so parent only supplies
    // layout parameters here. If attachToParent is true and parent is null, the addView call
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_asia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAsiaBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so breaking out of the labeled block leaves it naming the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.btnPanel;
      Button btnPanel = rootView.findViewById(id);
      if (btnPanel == null) {
        break missingId;
      }

      id = R.id.search_barra;
      SearchView searchBarra = rootView.findViewById(id);
      if (searchBarra == null) {
        break missingId;
      }

      id = R.id.title_fragment;
      TextView titleFragment = rootView.findViewById(id);
      if (titleFragment == null) {
        break missingId;
      }

      return new FragmentAsiaBinding((FrameLayout) rootView, btnPanel, searchBarra, titleFragment);
    }
    // If only search_barra is absent, id holds R.id.search_barra here, and the message ends with
    // its name in package:type/entry form, such as id/search_barra.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
