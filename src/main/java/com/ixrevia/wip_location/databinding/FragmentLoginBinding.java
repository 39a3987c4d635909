/*
 * Wraps the fragment_login layout, exposing a LinearLayout root, a floating config button, a login
 * button and a ScannableEditText for the user number. Both inflate overloads pass through bind,
 * which resolves the three views in a fixed order and stops at the first absent one. A binding
 * that is returned therefore holds every view, and a failed bind throws instead.
 */
package com.ixrevia.wip_location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrevia.wip_location.R;
import com.ixrevia.wip_location.ScannableEditText;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton buttonConfig;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final ScannableEditText userNo;

  /**
   * Private so that a binding exists only after bind has found all three views.
   */
  private FragmentLoginBinding(@NonNull final LinearLayout rootView,
      @NonNull final FloatingActionButton buttonConfig, @NonNull final Button buttonLogin,
      @NonNull final ScannableEditText userNo) {
    this.rootView = rootView;
    this.buttonConfig = buttonConfig;
    this.buttonLogin = buttonLogin;
    this.userNo = userNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates against the parent without attaching, so its layout params apply; addView below
    // attaches it only on request.
    final View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run config, login, then userNo, and each one overwrites id. If several views are
      // absent, only the first of them in this order is named.
      id = R.id.button_config;
      final FloatingActionButton buttonConfig = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfig == null) {
        break missingId;
      }

      id = R.id.button_login;
      final Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.userNo;
      final ScannableEditText userNo = ViewBindings.findChildViewById(rootView, id);
      if (userNo == null) {
        break missingId;
      }

      // Needs the layout's root element to be a LinearLayout; any other root type makes this cast
      // throw ClassCastException.
      return new FragmentLoginBinding((LinearLayout) rootView, buttonConfig, buttonLogin, userNo);
    }
    // id is the last value assigned before the break. For example, a missing button_login gives a
    // name ending in id/button_login.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
