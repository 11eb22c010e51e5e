/*
 * View binding of RegisterOnlineActivity.
 * Binds the children of the activity_register_online layout (root ScrollView) to final public
 * fields, as the checked-in DialogAdvancedSettingBinding does: both inflate methods inflate the
 * layout, optionally add it to a parent, and pass the root to bind, which looks every child up by
 * id and throws, naming the first missing id, if one is absent.
 */
package com.tornerex.sign.json.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tornerex.sign.json.R;

/**
 * Holds the ScrollView root and its 15 typed children; the constructor is private, so instances
 * come only from bind, directly or through inflate.
 */
public final class ActivityRegisterOnlineBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ScrollView rather than View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is set once in the constructor and is never null, because bind builds no
   * binding when a child is missing.
   */
  @NonNull
  public final MaterialButton mbExit;

  @NonNull
  public final MaterialButton mbGenerate;

  @NonNull
  public final MaterialButton mbStart;

  @NonNull
  public final MaterialCardView mcRoot;

  @NonNull
  public final MaterialSwitch msCloud;

  @NonNull
  public final TextInputEditText tieDisplayName;

  @NonNull
  public final TextInputEditText tieEmail;

  @NonNull
  public final TextInputEditText tieLicence;

  @NonNull
  public final TextInputEditText tieServerAddress;

  @NonNull
  public final TextInputLayout tilDisplayName;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilLicence;

  @NonNull
  public final TextInputLayout tilServerAddress;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvVersion;

  /**
   * bind passes the views by position in this order; changing the order on one side only would
   * swap views of the same type without any compile error.
   */
  private ActivityRegisterOnlineBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton mbExit, @NonNull MaterialButton mbGenerate,
      @NonNull MaterialButton mbStart, @NonNull MaterialCardView mcRoot,
      @NonNull MaterialSwitch msCloud, @NonNull TextInputEditText tieDisplayName,
      @NonNull TextInputEditText tieEmail, @NonNull TextInputEditText tieLicence,
      @NonNull TextInputEditText tieServerAddress, @NonNull TextInputLayout tilDisplayName,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilLicence,
      @NonNull TextInputLayout tilServerAddress, @NonNull TextView tvMacAddress,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.mbExit = mbExit;
    this.mbGenerate = mbGenerate;
    this.mbStart = mbStart;
    this.mcRoot = mcRoot;
    this.msCloud = msCloud;
    this.tieDisplayName = tieDisplayName;
    this.tieEmail = tieEmail;
    this.tieLicence = tieLicence;
    this.tieServerAddress = tieServerAddress;
    this.tilDisplayName = tilDisplayName;
    this.tilEmail = tilEmail;
    this.tilLicence = tilLicence;
    this.tilServerAddress = tilServerAddress;
    this.tvMacAddress = tvMacAddress;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false and added by hand, so root is the layout's
    // own root and not the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.activity_register_online, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also binds a view inflated elsewhere; findChildViewById looks among the descendants of
   * rootView.
   */
  @NonNull
  public static ActivityRegisterOnlineBinding bind(@NonNull View rootView) {
    // The id of the last lookup; after a break it names the missing view.
    int id;
    // Each failed lookup breaks out of this block to the throw below; only a full set of views
    // reaches the return.
    missingId: {
      id = R.id.mb_exit;
      MaterialButton mbExit = ViewBindings.findChildViewById(rootView, id);
      if (mbExit == null) {
        break missingId;
      }

      id = R.id.mb_generate;
      MaterialButton mbGenerate = ViewBindings.findChildViewById(rootView, id);
      if (mbGenerate == null) {
        break missingId;
      }

      id = R.id.mb_start;
      MaterialButton mbStart = ViewBindings.findChildViewById(rootView, id);
      if (mbStart == null) {
        break missingId;
      }

      id = R.id.mc_root;
      MaterialCardView mcRoot = ViewBindings.findChildViewById(rootView, id);
      if (mcRoot == null) {
        break missingId;
      }

      id = R.id.ms_cloud;
      MaterialSwitch msCloud = ViewBindings.findChildViewById(rootView, id);
      if (msCloud == null) {
        break missingId;
      }

      id = R.id.tie_display_name;
      TextInputEditText tieDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tieDisplayName == null) {
        break missingId;
      }

      id = R.id.tie_email;
      TextInputEditText tieEmail = ViewBindings.findChildViewById(rootView, id);
      if (tieEmail == null) {
        break missingId;
      }

      id = R.id.tie_licence;
      TextInputEditText tieLicence = ViewBindings.findChildViewById(rootView, id);
      if (tieLicence == null) {
        break missingId;
      }

      id = R.id.tie_server_address;
      TextInputEditText tieServerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tieServerAddress == null) {
        break missingId;
      }

      id = R.id.til_display_name;
      TextInputLayout tilDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tilDisplayName == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_licence;
      TextInputLayout tilLicence = ViewBindings.findChildViewById(rootView, id);
      if (tilLicence == null) {
        break missingId;
      }

      id = R.id.til_server_address;
      TextInputLayout tilServerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilServerAddress == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }
      // The root is cast to ScrollView, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivityRegisterOnlineBinding((ScrollView) rootView, mbExit, mbGenerate, mbStart,
          mcRoot, msCloud, tieDisplayName, tieEmail, tieLicence, tieServerAddress, tilDisplayName,
          tilEmail, tilLicence, tilServerAddress, tvMacAddress, tvVersion);
    }
    // getResourceName gives the full name of the last id tried, such as "pkg:id/tv_version", for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
