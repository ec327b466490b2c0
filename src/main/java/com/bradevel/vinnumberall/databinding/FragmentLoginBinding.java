/*
 * Binds the fragment_login layout: two edit texts, a text view and an included layout that is
 * itself wrapped by ProgressBtnLayoutBinding, all under a FrameLayout root. inflate produces the
 * tree, bind checks each required view in turn and builds the holder, and getRoot returns that
 * root for the caller to install.
 */
package com.bradevel.vinnumberall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradevel.vinnumberall.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Exposed as a nested binding rather than a View, so the included layout's own children are
   * reached through this field.
   */
  @NonNull
  public final ProgressBtnLayoutBinding btnInclude;

  @NonNull
  public final EditText edtEmailLogin;

  @NonNull
  public final EditText edtPasswordLogin;

  @NonNull
  public final TextView tvRecuperarPasswordLogin;

  private FragmentLoginBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBtnLayoutBinding btnInclude, @NonNull EditText edtEmailLogin,
      @NonNull EditText edtPasswordLogin, @NonNull TextView tvRecuperarPasswordLogin) {
    this.rootView = rootView;
    this.btnInclude = btnInclude;
    this.edtEmailLogin = edtEmailLogin;
    this.edtPasswordLogin = edtPasswordLogin;
    this.tvRecuperarPasswordLogin = tvRecuperarPasswordLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnInclude;
      // The included layout is first found as a plain View by its include id and only then
      // wrapped.
      View btnInclude = rootView.findViewById(id);
      if (btnInclude == null) {
        break missingId;
      }
      // The include's root is handed to ProgressBtnLayoutBinding.bind and only the result is kept;
      // the raw View is not stored.
      ProgressBtnLayoutBinding binding_btnInclude = ProgressBtnLayoutBinding.bind(btnInclude);

      id = R.id.edtEmailLogin;
      EditText edtEmailLogin = rootView.findViewById(id);
      if (edtEmailLogin == null) {
        break missingId;
      }

      id = R.id.edtPasswordLogin;
      EditText edtPasswordLogin = rootView.findViewById(id);
      if (edtPasswordLogin == null) {
        break missingId;
      }

      // If the email and password fields exist but tvRecuperarPasswordLogin does not, id ends as
      // R.id.tvRecuperarPasswordLogin, and that is the name reported below.
      id = R.id.tvRecuperarPasswordLogin;
      TextView tvRecuperarPasswordLogin = rootView.findViewById(id);
      if (tvRecuperarPasswordLogin == null) {
        break missingId;
      }

      return new FragmentLoginBinding((FrameLayout) rootView, binding_btnInclude, edtEmailLogin,
          edtPasswordLogin, tvRecuperarPasswordLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
