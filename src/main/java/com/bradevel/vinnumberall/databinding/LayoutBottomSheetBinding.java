/*
 * Holds the views of the layout_bottom_sheet layout: a LinearLayout root containing two buttons,
 * an expandable list, an image and two text views. inflate creates the tree and passes it to bind,
 * which treats the root itself as bottomSheetRecovery, looks up the other six children by id, and
 * throws on the first one that is absent.
 */
package com.bradevel.vinnumberall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradevel.vinnumberall.R;

public final class LayoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout bottomSheetRecovery;

  @NonNull
  public final Button btnDesbloquearWMI;

  @NonNull
  public final Button btnShared;

  @NonNull
  public final ExpandableListView expandList;

  @NonNull
  public final ImageView ivLogoBottomSheet;

  @NonNull
  public final TextView tvBottomSheetSubtitle;

  @NonNull
  public final TextView tvBottomSheetTittleMarca;

  private LayoutBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetRecovery, @NonNull Button btnDesbloquearWMI,
      @NonNull Button btnShared, @NonNull ExpandableListView expandList,
      @NonNull ImageView ivLogoBottomSheet, @NonNull TextView tvBottomSheetSubtitle,
      @NonNull TextView tvBottomSheetTittleMarca) {
    this.rootView = rootView;
    this.bottomSheetRecovery = bottomSheetRecovery;
    this.btnDesbloquearWMI = btnDesbloquearWMI;
    this.btnShared = btnShared;
    this.expandList = expandList;
    this.ivLogoBottomSheet = ivLogoBottomSheet;
    this.tvBottomSheetSubtitle = tvBottomSheetSubtitle;
    this.tvBottomSheetTittleMarca = tvBottomSheetTittleMarca;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters stay unresolved until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching happens through addView, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root becomes this field directly instead of being searched for. The cast runs before
      // any lookup, so a root that is not a LinearLayout throws ClassCastException before any
      // missing-view check.
      LinearLayout bottomSheetRecovery = (LinearLayout) rootView;

      // From here on, id tracks the current lookup, so the labeled break leaves it naming the view
      // that failed.
      id = R.id.btnDesbloquearWMI;
      Button btnDesbloquearWMI = rootView.findViewById(id);
      if (btnDesbloquearWMI == null) {
        break missingId;
      }

      id = R.id.btnShared;
      Button btnShared = rootView.findViewById(id);
      if (btnShared == null) {
        break missingId;
      }

      id = R.id.expandList;
      ExpandableListView expandList = rootView.findViewById(id);
      if (expandList == null) {
        break missingId;
      }

      id = R.id.ivLogoBottomSheet;
      ImageView ivLogoBottomSheet = rootView.findViewById(id);
      if (ivLogoBottomSheet == null) {
        break missingId;
      }

      id = R.id.tvBottomSheetSubtitle;
      TextView tvBottomSheetSubtitle = rootView.findViewById(id);
      if (tvBottomSheetSubtitle == null) {
        break missingId;
      }

      // If every other view is present but tvBottomSheetTittleMarca is not, this is the lookup
      // that breaks, and the message ends with id/tvBottomSheetTittleMarca.
      id = R.id.tvBottomSheetTittleMarca;
      TextView tvBottomSheetTittleMarca = rootView.findViewById(id);
      if (tvBottomSheetTittleMarca == null) {
        break missingId;
      }

      return new LayoutBottomSheetBinding((LinearLayout) rootView, bottomSheetRecovery,
          btnDesbloquearWMI, btnShared, expandList, ivLogoBottomSheet, tvBottomSheetSubtitle,
          tvBottomSheetTittleMarca);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
