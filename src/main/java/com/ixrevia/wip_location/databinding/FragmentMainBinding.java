/*
 * Wraps the fragment_main layout, exposing two buttons, a cancel image, two ScannableEditText
 * fields for location and lot number, and two text views. Both inflate overloads pass through
 * bind, which resolves the seven views in a fixed order and throws at the first one it cannot
 * find. A binding exists only when every view was found, and all of its fields are final
 * references into the tree that getRoot returns.
 */
package com.ixrevia.wip_location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrevia.wip_location.R;
import com.ixrevia.wip_location.ScannableEditText;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonMoveIn;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ScannableEditText editTextLocation;

  @NonNull
  public final ScannableEditText editTextLotNum;

  @NonNull
  public final TextView textView2;

  /**
   * Here userNo is a plain TextView, unlike the ScannableEditText with the same id name in the
   * login binding, so it offers no scanner input.
   */
  @NonNull
  public final TextView userNo;

  /**
   * Private so that instances come only from bind, after all seven lookups have succeeded.
   */
  private FragmentMainBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button buttonMoveIn, @NonNull final Button buttonReset,
      @NonNull final ImageView cancel, @NonNull final ScannableEditText editTextLocation,
      @NonNull final ScannableEditText editTextLotNum, @NonNull final TextView textView2,
      @NonNull final TextView userNo) {
    this.rootView = rootView;
    this.buttonMoveIn = buttonMoveIn;
    this.buttonReset = buttonReset;
    this.cancel = cancel;
    this.editTextLocation = editTextLocation;
    this.editTextLotNum = editTextLotNum;
    this.textView2 = textView2;
    this.userNo = userNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attaches nothing during inflation; the parent is used only for layout params until the
    // optional addView.
    final View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants but not the root itself, so these ids
      // must sit below the LinearLayout.
      id = R.id.buttonMoveIn;
      final Button buttonMoveIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoveIn == null) {
        break missingId;
      }

      id = R.id.buttonReset;
      final Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      // The lookups are ordered buttonMoveIn, buttonReset, cancel, editTextLocation,
      // editTextLotNum, textView2, userNo. If both cancel and userNo are absent, the message names
      // cancel, because the break happens before userNo is tried.
      id = R.id.cancel;
      final ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.editTextLocation;
      final ScannableEditText editTextLocation = ViewBindings.findChildViewById(rootView, id);
      if (editTextLocation == null) {
        break missingId;
      }

      id = R.id.editTextLotNum;
      final ScannableEditText editTextLotNum = ViewBindings.findChildViewById(rootView, id);
      if (editTextLotNum == null) {
        break missingId;
      }

      id = R.id.textView2;
      final TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.userNo;
      final TextView userNo = ViewBindings.findChildViewById(rootView, id);
      if (userNo == null) {
        break missingId;
      }

      // Requires a LinearLayout as the layout root; any other root type fails this cast with
      // ClassCastException.
      return new FragmentMainBinding((LinearLayout) rootView, buttonMoveIn, buttonReset, cancel,
          editTextLocation, editTextLotNum, textView2, userNo);
    }
    // id holds the lookup that failed, turned into its full resource name for the exception text.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
