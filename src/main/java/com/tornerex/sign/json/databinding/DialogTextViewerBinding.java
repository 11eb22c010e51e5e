/*
 * View binding of the text viewer of DialogUtils.showTextViewer.
 * Binds the children of the dialog_text_viewer layout (root LinearLayout) to final public fields, as the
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

import com.tornerex.sign.json.R;

public final class DialogTextViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvShowText;

  private DialogTextViewerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvShowText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvShowText = tvShowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_text_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextViewerBinding bind(@NonNull View rootView) {
    // The id of the last lookup; after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_show_text;
      TextView tvShowText = ViewBindings.findChildViewById(rootView, id);
      if (tvShowText == null) {
        break missingId;
      }
      return new DialogTextViewerBinding((LinearLayout) rootView, ivClose, tvShowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
