/*
 * View binding of activity_usb_receiver (UsbReceiverActivity): the button that picks the
 * content ZIP on the USB drive, the status line and the close button. Same style as
 * DialogAdvancedSettingBinding.
 */
package com.tornerex.sign.json.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tornerex.sign.json.R;
import com.tornerex.sign.json.online.utils.widget.button.ProgressButton;

/**
 * Holds the three views of the receiver screen. Only bind creates instances, through the private
 * constructor, so every field is non-null once an instance exists.
 */
public final class ActivityUsbReceiverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressButton mbChooseFile;

  @NonNull
  public final MaterialButton mbClose;

  @NonNull
  public final TextView tvUsbStatus;

  /**
   * Stores the looked-up views as given. The root is kept apart from the children so getRoot can
   * return it with its LinearLayout type.
   */
  private ActivityUsbReceiverBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButton mbChooseFile, @NonNull MaterialButton mbClose,
      @NonNull TextView tvUsbStatus) {
    this.rootView = rootView;
    this.mbChooseFile = mbChooseFile;
    this.mbClose = mbClose;
    this.tvUsbStatus = tvUsbStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsbReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the root
   * itself when asked. Passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityUsbReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_usb_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsbReceiverBinding bind(@NonNull View rootView) {
    // The id of the last lookup; after a break it names the missing view.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set, skipping the return.
    // Lookups run in field order, so if several views are absent the error names mb_choose_file
    // before mb_close before tv_usb_status.
    missingId: {
      id = R.id.mb_choose_file;
      ProgressButton mbChooseFile = ViewBindings.findChildViewById(rootView, id);
      if (mbChooseFile == null) {
        break missingId;
      }

      id = R.id.mb_close;
      MaterialButton mbClose = ViewBindings.findChildViewById(rootView, id);
      if (mbClose == null) {
        break missingId;
      }

      id = R.id.tv_usb_status;
      TextView tvUsbStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUsbStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Another root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityUsbReceiverBinding((LinearLayout) rootView, mbChooseFile, mbClose,
          tvUsbStatus);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, e.g.
    // com.tornerex.sign.json:id/mb_close, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
