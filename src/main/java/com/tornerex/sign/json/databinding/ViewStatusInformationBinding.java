/*
 * View binding of view_status_information, the status dialog of SettingActivity: player,
 * licence, storage, network, schedule and device lines, the Android information block
 * (ViewAndroidInformationBinding), the list of the last log rows and the two log-export
 * controls. Same style as DialogAdvancedSettingBinding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tornerex.sign.json.R;

/**
 * Holds 29 references from view_status_information: one nested binding for the included Android
 * information block, four controls, and 24 text lines, all found once in bind; nothing here fills
 * in text, listeners or list contents.
 */
public final class ViewStatusInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view: callers reach the block's text view as
   * icAndroidInformation.tvAndroidInformation and the block's root through its getRoot.
   */
  @NonNull
  public final ViewAndroidInformationBinding icAndroidInformation;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDownloadLog;

  /**
   * This button and ivDownloadLog are separate views; anything tied to one is not applied to the
   * other by this class.
   */
  @NonNull
  public final MaterialButton mbDownloadLog;

  /**
   * Only located here; no adapter or layout manager is set, so the caller must attach both before
   * rows appear.
   */
  @NonNull
  public final RecyclerView rvLogStatus;

  @NonNull
  public final TextView tvAndroidVersion;

  @NonNull
  public final TextView tvAvailableSpace;

  @NonNull
  public final TextView tvCmsUrl;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDefaultLayoutId;

  @NonNull
  public final TextView tvDefaultLayoutTime;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final TextView tvFirmware;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final TextView tvLicence;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvNamePlayer;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvScheduleStatus;

  @NonNull
  public final TextView tvScheduleStatusId;

  @NonNull
  public final TextView tvScheduleStatusTime;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvSpaceUsed;

  @NonNull
  public final TextView tvTornerexFolderSpace;

  @NonNull
  public final TextView tvTornerexReleaseDate;

  @NonNull
  public final TextView tvTornerexVersion;

  @NonNull
  public final TextView tvTotalSpace;

  /**
   * The constructor is private and takes the nested binding already built, so every instance goes
   * through bind and its 29 checks.
   */
  private ViewStatusInformationBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAndroidInformationBinding icAndroidInformation, @NonNull ImageView ivClose,
      @NonNull ImageView ivDownloadLog, @NonNull MaterialButton mbDownloadLog,
      @NonNull RecyclerView rvLogStatus, @NonNull TextView tvAndroidVersion,
      @NonNull TextView tvAvailableSpace, @NonNull TextView tvCmsUrl,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvDefaultLayoutId,
      @NonNull TextView tvDefaultLayoutTime, @NonNull TextView tvDeviceId,
      @NonNull TextView tvDisplayName, @NonNull TextView tvFirmware, @NonNull TextView tvIpAddress,
      @NonNull TextView tvLicence, @NonNull TextView tvMacAddress, @NonNull TextView tvModel,
      @NonNull TextView tvNamePlayer, @NonNull TextView tvRegister,
      @NonNull TextView tvScheduleStatus, @NonNull TextView tvScheduleStatusId,
      @NonNull TextView tvScheduleStatusTime, @NonNull TextView tvSerialNumber,
      @NonNull TextView tvSpaceUsed, @NonNull TextView tvTornerexFolderSpace,
      @NonNull TextView tvTornerexReleaseDate, @NonNull TextView tvTornerexVersion,
      @NonNull TextView tvTotalSpace) {
    this.rootView = rootView;
    this.icAndroidInformation = icAndroidInformation;
    this.ivClose = ivClose;
    this.ivDownloadLog = ivDownloadLog;
    this.mbDownloadLog = mbDownloadLog;
    this.rvLogStatus = rvLogStatus;
    this.tvAndroidVersion = tvAndroidVersion;
    this.tvAvailableSpace = tvAvailableSpace;
    this.tvCmsUrl = tvCmsUrl;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDefaultLayoutId = tvDefaultLayoutId;
    this.tvDefaultLayoutTime = tvDefaultLayoutTime;
    this.tvDeviceId = tvDeviceId;
    this.tvDisplayName = tvDisplayName;
    this.tvFirmware = tvFirmware;
    this.tvIpAddress = tvIpAddress;
    this.tvLicence = tvLicence;
    this.tvMacAddress = tvMacAddress;
    this.tvModel = tvModel;
    this.tvNamePlayer = tvNamePlayer;
    this.tvRegister = tvRegister;
    this.tvScheduleStatus = tvScheduleStatus;
    this.tvScheduleStatusId = tvScheduleStatusId;
    this.tvScheduleStatusTime = tvScheduleStatusTime;
    this.tvSerialNumber = tvSerialNumber;
    this.tvSpaceUsed = tvSpaceUsed;
    this.tvTornerexFolderSpace = tvTornerexFolderSpace;
    this.tvTornerexReleaseDate = tvTornerexReleaseDate;
    this.tvTornerexVersion = tvTornerexVersion;
    this.tvTotalSpace = tvTotalSpace;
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
  public static ViewStatusInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatusInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_status_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ViewStatusInformationBinding bind(@NonNull View rootView) {
    // The id of the last lookup; after a break it names the missing view.
    int id;
    // The first null lookup breaks to the error path, so at most one missing id is reported per
    // call, and id then holds that id.
    missingId: {
      id = R.id.ic_android_information;
      // Taken as a plain View because it is the root of the included block, whose own binding is
      // built next.
      View icAndroidInformation = ViewBindings.findChildViewById(rootView, id);
      if (icAndroidInformation == null) {
        break missingId;
      }
      // The nested bind casts the included root to LinearLayout and looks up
      // tv_android_information inside it; if that view is missing, the nested call throws its own
      // exception, before iv_close or any later outer view is checked.
      ViewAndroidInformationBinding binding_icAndroidInformation = ViewAndroidInformationBinding.bind(icAndroidInformation);

      // From here on, lookups search rootView again, not the included block.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_download_log;
      ImageView ivDownloadLog = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadLog == null) {
        break missingId;
      }

      id = R.id.mb_download_log;
      MaterialButton mbDownloadLog = ViewBindings.findChildViewById(rootView, id);
      if (mbDownloadLog == null) {
        break missingId;
      }

      // Assigned as a RecyclerView, so a different widget under rv_log_status fails with a
      // ClassCastException rather than the missing-view message.
      id = R.id.rv_log_status;
      RecyclerView rvLogStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvLogStatus == null) {
        break missingId;
      }

      // The 24 text lookups from here run in alphabetical id order; for example, if tv_firmware
      // and tv_model are both absent, tv_firmware is reported and tv_model is not checked.
      id = R.id.tv_android_version;
      TextView tvAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidVersion == null) {
        break missingId;
      }

      id = R.id.tv_available_space;
      TextView tvAvailableSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableSpace == null) {
        break missingId;
      }

      id = R.id.tv_cms_url;
      TextView tvCmsUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvCmsUrl == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      // tv_default_layout_id comes before tv_default_layout_time because the order follows the id
      // names, not the screen layout.
      id = R.id.tv_default_layout_id;
      TextView tvDefaultLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultLayoutId == null) {
        break missingId;
      }

      id = R.id.tv_default_layout_time;
      TextView tvDefaultLayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultLayoutTime == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.tv_firmware;
      TextView tvFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmware == null) {
        break missingId;
      }

      id = R.id.tv_ip_address;
      TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.id.tv_licence;
      TextView tvLicence = ViewBindings.findChildViewById(rootView, id);
      if (tvLicence == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_name_player;
      TextView tvNamePlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePlayer == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The three schedule lines are checked as status, then status id, then status time; a
      // missing status line hides whether the other two exist.
      id = R.id.tv_schedule_status;
      TextView tvScheduleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleStatus == null) {
        break missingId;
      }

      id = R.id.tv_schedule_status_id;
      TextView tvScheduleStatusId = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleStatusId == null) {
        break missingId;
      }

      id = R.id.tv_schedule_status_time;
      TextView tvScheduleStatusTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleStatusTime == null) {
        break missingId;
      }

      // The storage lines are split by this order: tv_space_used comes after the serial number,
      // and tv_total_space is checked last.
      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_space_used;
      TextView tvSpaceUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceUsed == null) {
        break missingId;
      }

      id = R.id.tv_tornerex_folder_space;
      TextView tvTornerexFolderSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvTornerexFolderSpace == null) {
        break missingId;
      }

      id = R.id.tv_tornerex_release_date;
      TextView tvTornerexReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTornerexReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_tornerex_version;
      TextView tvTornerexVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvTornerexVersion == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, the id left in id is unused because the return follows.
      id = R.id.tv_total_space;
      TextView tvTotalSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSpace == null) {
        break missingId;
      }

      // Receives the nested binding, not the raw included view; the cast requires the outer root
      // to be a LinearLayout, and it runs only after all 29 lookups succeed.
      return new ViewStatusInformationBinding((LinearLayout) rootView, binding_icAndroidInformation,
          ivClose, ivDownloadLog, mbDownloadLog, rvLogStatus, tvAndroidVersion, tvAvailableSpace,
          tvCmsUrl, tvCurrentTime, tvDefaultLayoutId, tvDefaultLayoutTime, tvDeviceId,
          tvDisplayName, tvFirmware, tvIpAddress, tvLicence, tvMacAddress, tvModel, tvNamePlayer,
          tvRegister, tvScheduleStatus, tvScheduleStatusId, tvScheduleStatusTime, tvSerialNumber,
          tvSpaceUsed, tvTornerexFolderSpace, tvTornerexReleaseDate, tvTornerexVersion,
          tvTotalSpace);
    }
    // Resolves the id of the failed outer lookup into a full name, such as
    // package:id/tv_total_space; a missing tv_android_information is reported earlier, by the
    // nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
