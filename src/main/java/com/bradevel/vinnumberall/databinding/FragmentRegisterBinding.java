/*
 * Binds the fragment_register layout: three edit texts plus an included layout wrapped in
 * ProgressBtnLayoutBinding, held under a FrameLayout root. The constructor is private, so callers
 * get an instance only through inflate or bind, and bind makes sure each field was found before it
 * returns.
 */
package com.bradevel.vinnumberall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradevel.vinnumberall.R;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBtnLayoutBinding btnInclude;

  @NonNull
  public final EditText edtEmailRegister;

  @NonNull
  public final EditText edtNameRegister;

  @NonNull
  public final EditText edtPasswordRegister;

  private FragmentRegisterBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBtnLayoutBinding btnInclude, @NonNull EditText edtEmailRegister,
      @NonNull EditText edtNameRegister, @NonNull EditText edtPasswordRegister) {
    this.rootView = rootView;
    this.btnInclude = btnInclude;
    this.edtEmailRegister = edtEmailRegister;
    this.edtNameRegister = edtNameRegister;
    this.edtPasswordRegister = edtPasswordRegister;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from it, while attaching
    // is left to the explicit addView below. A null parent with attachToParent true throws at that
    // call.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnInclude;
      View btnInclude = rootView.findViewById(id);
      if (btnInclude == null) {
        break missingId;
      }
      // btnInclude must be found first because its View is needed to build the nested binding; a
      // missing include stops at the check above without reaching this call.
      ProgressBtnLayoutBinding binding_btnInclude = ProgressBtnLayoutBinding.bind(btnInclude);

      id = R.id.edtEmailRegister;
      EditText edtEmailRegister = rootView.findViewById(id);
      if (edtEmailRegister == null) {
        break missingId;
      }

      id = R.id.edtNameRegister;
      EditText edtNameRegister = rootView.findViewById(id);
      if (edtNameRegister == null) {
        break missingId;
      }

      // Lookups run in the order include, email, name, password, so when both name and password
      // are absent the exception names edtNameRegister.
      id = R.id.edtPasswordRegister;
      EditText edtPasswordRegister = rootView.findViewById(id);
      if (edtPasswordRegister == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all children have been found, so a
      // different root type shows up as ClassCastException.
      return new FragmentRegisterBinding((FrameLayout) rootView, binding_btnInclude,
          edtEmailRegister, edtNameRegister, edtPasswordRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
