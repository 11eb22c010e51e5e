/*
 * View binding of the connection warnings of DialogUtils.
 * Binds the children of the dialog_warning_connection layout (root LinearLayout) to final public fields, as the
 * checked-in DialogAdvancedSettingBinding does: both inflate methods inflate the layout, optionally
 * add it to a parent, and pass the root to bind, which looks every child up by id and throws,
 * naming the first missing id, if one is absent.
 */
package com.tornerex.sign.json.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.tornerex.sign.json.R;

public final class DialogWarningConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnPrimary;

  @NonNull
  public final MaterialButton btnSecondary;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final ImageView ivWarningGeneral;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private DialogWarningConnectionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnPrimary, @NonNull MaterialButton btnSecondary, @NonNull ImageView ivWarning, @NonNull ImageView ivWarningGeneral, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.ivWarning = ivWarning;
    this.ivWarningGeneral = ivWarningGeneral;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_warning_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningConnectionBinding bind(@NonNull View rootView) {
    // The id of the last lookup; after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.btn_primary;
      MaterialButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      MaterialButton btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.iv_warning_general;
      ImageView ivWarningGeneral = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningGeneral == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      return new DialogWarningConnectionBinding((LinearLayout) rootView, btnPrimary, btnSecondary, ivWarning, ivWarningGeneral, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
