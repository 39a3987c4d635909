/*
 * Wraps the activity_main layout so callers reach its CoordinatorLayout root and toolbar through
 * typed fields. Both inflate overloads end in bind, which either returns a binding holding every
 * view or throws, so no caller ever gets a partly filled binding.
 */
package com.ixrevia.wip_location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrevia.wip_location.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so that instances come only from bind, after the toolbar lookup has succeeded.
   */
  private ActivityMainBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false keeps the parent's layout params while leaving the tree detached; it is
    // attached below only when attachToParent asks for it.
    final View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar;
      final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a CoordinatorLayout, or a
      // ClassCastException is thrown here.
      return new ActivityMainBinding((CoordinatorLayout) rootView, toolbar);
    }
    // Reached only through the break, with id still naming the failed lookup, which resolves to a
    // package:id/toolbar style name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
