/*
 * Wraps the fragment_settings layout, exposing a save button, an API URL field and a language
 * RadioGroup with its two RadioButtons. Both inflate overloads pass through bind, which resolves
 * the five views in order and throws, naming the first one that is absent. A returned binding
 * always holds every view, and getRoot returns the LinearLayout that contains them all.
 */
package com.ixrevia.wip_location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrevia.wip_location.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final EditText editApiUrl;

  /**
   * Kept beside the two radio button fields, so callers can read the group's checked id or query
   * each button directly.
   */
  @NonNull
  public final RadioGroup langSelect;

  @NonNull
  public final RadioButton radioButtonCN;

  @NonNull
  public final RadioButton radioButtonEN;

  /**
   * Private so that a binding is built only after every one of the five lookups has succeeded.
   */
  private FragmentSettingsBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button buttonSave, @NonNull final EditText editApiUrl,
      @NonNull final RadioGroup langSelect, @NonNull final RadioButton radioButtonCN,
      @NonNull final RadioButton radioButtonEN) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editApiUrl = editApiUrl;
    this.langSelect = langSelect;
    this.radioButtonCN = radioButtonCN;
    this.radioButtonEN = radioButtonEN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached so the parent's layout params still apply; it is attached below only when
    // the caller asks.
    final View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_save;
      final Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.editApiUrl;
      final EditText editApiUrl = ViewBindings.findChildViewById(rootView, id);
      if (editApiUrl == null) {
        break missingId;
      }

      // Each lookup starts from the root and searches all of its descendants. The radio buttons
      // are therefore found whether or not they are nested in langSelect.
      id = R.id.langSelect;
      final RadioGroup langSelect = ViewBindings.findChildViewById(rootView, id);
      if (langSelect == null) {
        break missingId;
      }

      // Lookup order is button_save, editApiUrl, langSelect, radioButtonCN, radioButtonEN. If only
      // radioButtonEN is absent, the first four succeed and the message names radioButtonEN.
      id = R.id.radioButtonCN;
      final RadioButton radioButtonCN = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCN == null) {
        break missingId;
      }

      id = R.id.radioButtonEN;
      final RadioButton radioButtonEN = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEN == null) {
        break missingId;
      }

      // The cast requires a LinearLayout as the layout root; any other root type throws
      // ClassCastException.
      return new FragmentSettingsBinding((LinearLayout) rootView, buttonSave, editApiUrl,
          langSelect, radioButtonCN, radioButtonEN);
    }
    // id is the last id assigned before the break, reported as its full resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
