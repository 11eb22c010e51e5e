/*
 * View binding of the activity_setting layout (SettingActivity): the root ConstraintLayout
 * cl_root (snackbar anchor), the card mc_root that the mode transitions animate, the version
 * label and the shared settings panel included as v_account_information
 * (ViewAccountInformationBinding). Written by hand in the style of the checked-in
 * DialogAdvancedSettingBinding: bind looks every child up by id and throws, naming the first
 * missing id, if one is absent.
 */
package com.tornerex.sign.json.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.tornerex.sign.json.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final MaterialCardView mcRoot;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ViewAccountInformationBinding vAccountInformation;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull MaterialCardView mcRoot,
      @NonNull TextView tvVersion, @NonNull ViewAccountInformationBinding vAccountInformation) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.mcRoot = mcRoot;
    this.tvVersion = tvVersion;
    this.vAccountInformation = vAccountInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The id of the last lookup; after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.mc_root;
      MaterialCardView mcRoot = ViewBindings.findChildViewById(rootView, id);
      if (mcRoot == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.v_account_information;
      View vAccountInformation = ViewBindings.findChildViewById(rootView, id);
      if (vAccountInformation == null) {
        break missingId;
      }
      ViewAccountInformationBinding binding_vAccountInformation = ViewAccountInformationBinding.bind(vAccountInformation);

      return new ActivitySettingBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView,
          mcRoot, tvVersion, binding_vAccountInformation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
