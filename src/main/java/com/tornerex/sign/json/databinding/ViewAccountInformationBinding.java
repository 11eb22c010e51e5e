/*
 * View binding of view_account_information, the settings panel that SetupActivity and
 * SettingActivity both include as vAccountInformation: the Online/Sync/Slave/USB switches, the
 * IP, port, player-number, total-player and ZIP fields, the ZIP picker button, the menu buttons
 * (account, save, status, device, network, update, close), the close icon and the hidden git
 * section (ViewGitInformationBinding). Same style as DialogAdvancedSettingBinding.
 */
package com.tornerex.sign.json.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tornerex.sign.json.R;
import com.tornerex.sign.json.online.utils.widget.button.ProgressButton;

/**
 * Groups the panel's views that callers touch, plus a nested binding for the git section.
 * Instances come only from bind via the private constructor, so all twenty-eight view references
 * and the nested binding are non-null and fixed for the binding's lifetime.
 */
public final class ViewAccountInformationBinding implements ViewBinding {
  /**
   * The panel's outer LinearLayout, returned by getRoot. It is not looked up by id, so bind takes
   * whatever view it is given as the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Bound by its own id, separately from vGitInformation; the two are distinct entries in the
   * layout.
   */
  @NonNull
  public final LinearLayout llGitInformation;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llSingleOrSync;

  @NonNull
  public final MaterialButton mbAccountInformation;

  @NonNull
  public final ProgressButton mbAttachFile;

  @NonNull
  public final MaterialButton mbCheckUpdate;

  @NonNull
  public final MaterialButton mbClose;

  @NonNull
  public final MaterialButton mbDeviceInformation;

  @NonNull
  public final MaterialButton mbNetworkInformation;

  @NonNull
  public final MaterialButton mbSaveSetting;

  @NonNull
  public final MaterialButton mbStatusInformation;

  /**
   * The four switches are independent MaterialSwitch views, and nothing in this binding links
   * their checked states.
   */
  @NonNull
  public final MaterialSwitch msFromUsb;

  @NonNull
  public final MaterialSwitch msOnline;

  @NonNull
  public final MaterialSwitch msSlave;

  @NonNull
  public final MaterialSwitch msSync;

  @NonNull
  public final RelativeLayout rlUpload;

  /**
   * The tie fields are typed as TextInputEditText so callers reach the Material edit-text API
   * without a cast.
   */
  @NonNull
  public final TextInputEditText tieIpAddress;

  @NonNull
  public final TextInputEditText tieNumberOfPlayer;

  @NonNull
  public final TextInputEditText tiePortServer;

  @NonNull
  public final TextInputEditText tieTotalPlayer;

  @NonNull
  public final TextInputEditText tieZipName;

  /**
   * The til fields are TextInputLayout views with their own ids. They are looked up apart from the
   * tie fields, so the layout and its edit text can each be addressed separately.
   */
  @NonNull
  public final TextInputLayout tilIpAddress;

  @NonNull
  public final TextInputLayout tilNumberOfPlayer;

  @NonNull
  public final TextInputLayout tilPortServer;

  @NonNull
  public final TextInputLayout tilTotalPlayer;

  @NonNull
  public final TextInputLayout tilZipName;

  @NonNull
  public final TextView tvTitleGitInformation;

  /**
   * A nested binding rather than a view. Its root is the v_git_information view, and its own
   * fields hold that section's children.
   */
  @NonNull
  public final ViewGitInformationBinding vGitInformation;

  /**
   * Called only from bind, after every lookup has succeeded. It performs no checks itself.
   */
  private ViewAccountInformationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llGitInformation, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llSingleOrSync, @NonNull MaterialButton mbAccountInformation,
      @NonNull ProgressButton mbAttachFile, @NonNull MaterialButton mbCheckUpdate,
      @NonNull MaterialButton mbClose, @NonNull MaterialButton mbDeviceInformation,
      @NonNull MaterialButton mbNetworkInformation, @NonNull MaterialButton mbSaveSetting,
      @NonNull MaterialButton mbStatusInformation, @NonNull MaterialSwitch msFromUsb,
      @NonNull MaterialSwitch msOnline, @NonNull MaterialSwitch msSlave,
      @NonNull MaterialSwitch msSync, @NonNull RelativeLayout rlUpload,
      @NonNull TextInputEditText tieIpAddress, @NonNull TextInputEditText tieNumberOfPlayer,
      @NonNull TextInputEditText tiePortServer, @NonNull TextInputEditText tieTotalPlayer,
      @NonNull TextInputEditText tieZipName, @NonNull TextInputLayout tilIpAddress,
      @NonNull TextInputLayout tilNumberOfPlayer, @NonNull TextInputLayout tilPortServer,
      @NonNull TextInputLayout tilTotalPlayer, @NonNull TextInputLayout tilZipName,
      @NonNull TextView tvTitleGitInformation, @NonNull ViewGitInformationBinding vGitInformation) {
    // Plain reference assignment, so each field refers to the exact view instance found in bind.
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llGitInformation = llGitInformation;
    this.llSetting = llSetting;
    this.llSingleOrSync = llSingleOrSync;
    this.mbAccountInformation = mbAccountInformation;
    this.mbAttachFile = mbAttachFile;
    this.mbCheckUpdate = mbCheckUpdate;
    this.mbClose = mbClose;
    this.mbDeviceInformation = mbDeviceInformation;
    this.mbNetworkInformation = mbNetworkInformation;
    this.mbSaveSetting = mbSaveSetting;
    this.mbStatusInformation = mbStatusInformation;
    this.msFromUsb = msFromUsb;
    this.msOnline = msOnline;
    this.msSlave = msSlave;
    this.msSync = msSync;
    this.rlUpload = rlUpload;
    this.tieIpAddress = tieIpAddress;
    this.tieNumberOfPlayer = tieNumberOfPlayer;
    this.tiePortServer = tiePortServer;
    this.tieTotalPlayer = tieTotalPlayer;
    this.tieZipName = tieZipName;
    this.tilIpAddress = tilIpAddress;
    this.tilNumberOfPlayer = tilNumberOfPlayer;
    this.tilPortServer = tilPortServer;
    this.tilTotalPlayer = tilTotalPlayer;
    this.tilZipName = tilZipName;
    this.tvTitleGitInformation = tvTitleGitInformation;
    this.vGitInformation = vGitInformation;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's
   * layout_width and layout_height attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static ViewAccountInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then attaches the
   * root itself if asked. Passing attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static ViewAccountInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_account_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountInformationBinding bind(@NonNull View rootView) {
    // The id of the last lookup; after a break it names the missing view.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set, skipping the return.
    // Lookups run in the order below, so if both mb_close and ms_sync are absent the message names
    // mb_close.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_git_information;
      LinearLayout llGitInformation = ViewBindings.findChildViewById(rootView, id);
      if (llGitInformation == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_single_or_sync;
      LinearLayout llSingleOrSync = ViewBindings.findChildViewById(rootView, id);
      if (llSingleOrSync == null) {
        break missingId;
      }

      id = R.id.mb_account_information;
      MaterialButton mbAccountInformation = ViewBindings.findChildViewById(rootView, id);
      if (mbAccountInformation == null) {
        break missingId;
      }

      // findChildViewById is generic, so the type check happens at this assignment. A view with
      // this id that is not a ProgressButton throws ClassCastException instead of the missing-view
      // error, and the same holds for every typed lookup here.
      id = R.id.mb_attach_file;
      ProgressButton mbAttachFile = ViewBindings.findChildViewById(rootView, id);
      if (mbAttachFile == null) {
        break missingId;
      }

      id = R.id.mb_check_update;
      MaterialButton mbCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (mbCheckUpdate == null) {
        break missingId;
      }

      id = R.id.mb_close;
      MaterialButton mbClose = ViewBindings.findChildViewById(rootView, id);
      if (mbClose == null) {
        break missingId;
      }

      id = R.id.mb_device_information;
      MaterialButton mbDeviceInformation = ViewBindings.findChildViewById(rootView, id);
      if (mbDeviceInformation == null) {
        break missingId;
      }

      id = R.id.mb_network_information;
      MaterialButton mbNetworkInformation = ViewBindings.findChildViewById(rootView, id);
      if (mbNetworkInformation == null) {
        break missingId;
      }

      id = R.id.mb_save_setting;
      MaterialButton mbSaveSetting = ViewBindings.findChildViewById(rootView, id);
      if (mbSaveSetting == null) {
        break missingId;
      }

      id = R.id.mb_status_information;
      MaterialButton mbStatusInformation = ViewBindings.findChildViewById(rootView, id);
      if (mbStatusInformation == null) {
        break missingId;
      }

      // The switches, rl_upload, the tie fields, the til fields, tv_title_git_information and
      // v_git_information follow. The whole sequence is sorted by id name, and that order decides
      // which id an error names when several are missing.
      id = R.id.ms_from_usb;
      MaterialSwitch msFromUsb = ViewBindings.findChildViewById(rootView, id);
      if (msFromUsb == null) {
        break missingId;
      }

      id = R.id.ms_online;
      MaterialSwitch msOnline = ViewBindings.findChildViewById(rootView, id);
      if (msOnline == null) {
        break missingId;
      }

      id = R.id.ms_slave;
      MaterialSwitch msSlave = ViewBindings.findChildViewById(rootView, id);
      if (msSlave == null) {
        break missingId;
      }

      id = R.id.ms_sync;
      MaterialSwitch msSync = ViewBindings.findChildViewById(rootView, id);
      if (msSync == null) {
        break missingId;
      }

      id = R.id.rl_upload;
      RelativeLayout rlUpload = ViewBindings.findChildViewById(rootView, id);
      if (rlUpload == null) {
        break missingId;
      }

      id = R.id.tie_ip_address;
      TextInputEditText tieIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tieIpAddress == null) {
        break missingId;
      }

      id = R.id.tie_number_of_player;
      TextInputEditText tieNumberOfPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tieNumberOfPlayer == null) {
        break missingId;
      }

      id = R.id.tie_port_server;
      TextInputEditText tiePortServer = ViewBindings.findChildViewById(rootView, id);
      if (tiePortServer == null) {
        break missingId;
      }

      id = R.id.tie_total_player;
      TextInputEditText tieTotalPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tieTotalPlayer == null) {
        break missingId;
      }

      id = R.id.tie_zip_name;
      TextInputEditText tieZipName = ViewBindings.findChildViewById(rootView, id);
      if (tieZipName == null) {
        break missingId;
      }

      id = R.id.til_ip_address;
      TextInputLayout tilIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilIpAddress == null) {
        break missingId;
      }

      id = R.id.til_number_of_player;
      TextInputLayout tilNumberOfPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tilNumberOfPlayer == null) {
        break missingId;
      }

      id = R.id.til_port_server;
      TextInputLayout tilPortServer = ViewBindings.findChildViewById(rootView, id);
      if (tilPortServer == null) {
        break missingId;
      }

      id = R.id.til_total_player;
      TextInputLayout tilTotalPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tilTotalPlayer == null) {
        break missingId;
      }

      id = R.id.til_zip_name;
      TextInputLayout tilZipName = ViewBindings.findChildViewById(rootView, id);
      if (tilZipName == null) {
        break missingId;
      }

      id = R.id.tv_title_git_information;
      TextView tvTitleGitInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGitInformation == null) {
        break missingId;
      }

      // Fetched as a plain View because it is the root of the included section. Its own children
      // are checked by the nested bind below.
      id = R.id.v_git_information;
      View vGitInformation = ViewBindings.findChildViewById(rootView, id);
      if (vGitInformation == null) {
        break missingId;
      }
      // If the nested bind throws, the exception passes through unchanged. This method builds its
      // own message only for ids of this panel.
      ViewGitInformationBinding binding_vGitInformation = ViewGitInformationBinding.bind(vGitInformation);

      // The root is cast to LinearLayout only here, after all lookups. A root of another type
      // therefore fails only once every child has been found.
      return new ViewAccountInformationBinding((LinearLayout) rootView, ivClose, llGitInformation,
          llSetting, llSingleOrSync, mbAccountInformation, mbAttachFile, mbCheckUpdate, mbClose,
          mbDeviceInformation, mbNetworkInformation, mbSaveSetting, mbStatusInformation, msFromUsb,
          msOnline, msSlave, msSync, rlUpload, tieIpAddress, tieNumberOfPlayer, tiePortServer,
          tieTotalPlayer, tieZipName, tilIpAddress, tilNumberOfPlayer, tilPortServer,
          tilTotalPlayer, tilZipName, tvTitleGitInformation, binding_vGitInformation);
    }
    // Reached only via a break, with id naming the absent view. getResourceName gives the
    // package:type/entry form, e.g. com.tornerex.sign.json:id/tie_zip_name, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
