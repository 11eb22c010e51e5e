/*
 * View binding of view_device_information, the device dialog of SettingActivity: the memory
 * and auto-delete switches, the display line and the live data-usage, speed and memory lines.
 * Same style as DialogAdvancedSettingBinding.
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

import com.google.android.material.materialswitch.MaterialSwitch;
import com.tornerex.sign.json.R;

/**
 * Holds the nine views of view_device_information, each looked up once by bind; nothing here sets
 * switch states, text or listeners, so callers do all of that through these fields.
 */
public final class ViewDeviceInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialSwitch msAutoDelete;

  @NonNull
  public final MaterialSwitch msShowMemory;

  @NonNull
  public final TextView tvDisplayInformation;

  @NonNull
  public final TextView tvMemoryInformation;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTotalUseData;

  @NonNull
  public final TextView tvUsingData;

  @NonNull
  public final TextView tvUsingWifi;

  /**
   * The constructor is private, so every instance goes through the null checks in bind; the fields
   * are final, so a binding keeps the views found at bind time.
   */
  private ViewDeviceInformationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull MaterialSwitch msAutoDelete, @NonNull MaterialSwitch msShowMemory,
      @NonNull TextView tvDisplayInformation, @NonNull TextView tvMemoryInformation,
      @NonNull TextView tvSpeed, @NonNull TextView tvTotalUseData, @NonNull TextView tvUsingData,
      @NonNull TextView tvUsingWifi) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.msAutoDelete = msAutoDelete;
    this.msShowMemory = msShowMemory;
    this.tvDisplayInformation = tvDisplayInformation;
    this.tvMemoryInformation = tvMemoryInformation;
    this.tvSpeed = tvSpeed;
    this.tvTotalUseData = tvTotalUseData;
    this.tvUsingData = tvUsingData;
    this.tvUsingWifi = tvUsingWifi;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only provides the root's layout params; when
    // attachToParent is true, parent must be non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.view_device_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewDeviceInformationBinding bind(@NonNull View rootView) {
    // The id of the last lookup; after a break it names the missing view.
    int id;
    // Lookups run in alphabetical id order and stop at the first null; if both tv_speed and
    // tv_using_wifi are absent, id holds tv_speed when the block is left, so only that view is
    // reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Each lookup result is assigned to its declared type, so a widget under ms_auto_delete or
      // ms_show_memory that is not a MaterialSwitch fails with a ClassCastException, not with this
      // method's message.
      id = R.id.ms_auto_delete;
      MaterialSwitch msAutoDelete = ViewBindings.findChildViewById(rootView, id);
      if (msAutoDelete == null) {
        break missingId;
      }

      id = R.id.ms_show_memory;
      MaterialSwitch msShowMemory = ViewBindings.findChildViewById(rootView, id);
      if (msShowMemory == null) {
        break missingId;
      }

      id = R.id.tv_display_information;
      TextView tvDisplayInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayInformation == null) {
        break missingId;
      }

      id = R.id.tv_memory_information;
      TextView tvMemoryInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoryInformation == null) {
        break missingId;
      }

      // The three text lines after tv_memory_information are checked in this order: tv_speed,
      // tv_total_use_data, then tv_using_data.
      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_total_use_data;
      TextView tvTotalUseData = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUseData == null) {
        break missingId;
      }

      id = R.id.tv_using_data;
      TextView tvUsingData = ViewBindings.findChildViewById(rootView, id);
      if (tvUsingData == null) {
        break missingId;
      }

      id = R.id.tv_using_wifi;
      TextView tvUsingWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvUsingWifi == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the cast also requires the root to be
      // a LinearLayout.
      return new ViewDeviceInformationBinding((LinearLayout) rootView, ivClose, msAutoDelete,
          msShowMemory, tvDisplayInformation, tvMemoryInformation, tvSpeed, tvTotalUseData,
          tvUsingData, tvUsingWifi);
    }
    // Resolves the id left by the last lookup into a full name, such as package:id/iv_close, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
