/*
 * Holds typed references to the parts of a progress button whose root is a CardView: an inner
 * constraint layout, a progress bar and a text. Inflating goes through bind, which finds the three
 * views by id in order and throws with the resource name of the first one that is absent.
 */
package com.bradevel.vinnumberall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradevel.vinnumberall.R;

/**
 * Binding for R.layout.progress_btn_layout.
 */
public final class ProgressBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  private ProgressBtnLayoutBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card itself comes back for binding; with attachToParent true it
    // is added to parent afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.progress_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBtnLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is constraint_layout while the field is constraintLayout; a missing view
      // is reported under the resource name constraint_layout.
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Only reached when the first two views were found; if textView alone is missing, id is left
      // at R.id.textView and the message names it.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Unlike the other bindings the root is cast to CardView, so the layout's root must be a
      // CardView or this throws ClassCastException.
      return new ProgressBtnLayoutBinding((CardView) rootView, constraintLayout, progressBar,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
