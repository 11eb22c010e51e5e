/*
 * Binds the children of the dialog_advanced_setting layout, whose root is a ScrollView, to final
 * public fields so callers can reach each view without repeated id lookups. Both inflate methods
 * inflate the layout, optionally add it to a parent, and pass the root to bind. bind looks up
 * every child by id in a fixed order and builds the binding only when all of them exist. The
 * private constructor only stores what bind found, so each instance holds non-null references from
 * one inflated tree. If any child is absent, bind throws and names the first missing id.
 */
package com.tornerex.sign.json.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tornerex.sign.json.R;
import com.tornerex.sign.json.online.utils.widget.button.ProgressButton;

/**
 * Instances come only from bind, directly or through inflate, and every field is final, so a
 * binding stays tied to one view tree for its whole life.
 */
public final class DialogAdvancedSettingBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its static type is ScrollView because bind casts the
   * root view to that class before calling the constructor.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout clAttach;

  @NonNull
  public final ConstraintLayout clSlave;

  @NonNull
  public final ConstraintLayout clTotalPlayer;

  @NonNull
  public final Guideline glAccountInformation;

  @NonNull
  public final Guideline glChooseFile;

  @NonNull
  public final Guideline glTotalPlayer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llSingleOrSync;

  @NonNull
  public final MaterialButton mbAccountInformation;

  @NonNull
  public final ProgressButton mbAttachFile;

  @NonNull
  public final MaterialButton mbSaveSetting;

  @NonNull
  public final MaterialSwitch msOnline;

  @NonNull
  public final MaterialSwitch msSlave;

  @NonNull
  public final MaterialSwitch msSync;

  @NonNull
  public final RelativeLayout rlUpload;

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
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional, in the same order as the call in bind. Swapping two arguments of the
   * same type, such as two of the five TextInputEditText parameters, would still compile but would
   * bind the wrong widget to a field.
   */
  private DialogAdvancedSettingBinding(@NonNull ScrollView rootView, @NonNull LinearLayout clAttach,
      @NonNull ConstraintLayout clSlave, @NonNull ConstraintLayout clTotalPlayer,
      @NonNull Guideline glAccountInformation, @NonNull Guideline glChooseFile,
      @NonNull Guideline glTotalPlayer, @NonNull ImageView ivClose, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llSingleOrSync, @NonNull MaterialButton mbAccountInformation,
      @NonNull ProgressButton mbAttachFile, @NonNull MaterialButton mbSaveSetting,
      @NonNull MaterialSwitch msOnline, @NonNull MaterialSwitch msSlave,
      @NonNull MaterialSwitch msSync, @NonNull RelativeLayout rlUpload,
      @NonNull TextInputEditText tieIpAddress, @NonNull TextInputEditText tieNumberOfPlayer,
      @NonNull TextInputEditText tiePortServer, @NonNull TextInputEditText tieTotalPlayer,
      @NonNull TextInputEditText tieZipName, @NonNull TextInputLayout tilIpAddress,
      @NonNull TextInputLayout tilNumberOfPlayer, @NonNull TextInputLayout tilPortServer,
      @NonNull TextInputLayout tilTotalPlayer, @NonNull TextInputLayout tilZipName,
      @NonNull TextView tvBranchName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clAttach = clAttach;
    this.clSlave = clSlave;
    this.clTotalPlayer = clTotalPlayer;
    this.glAccountInformation = glAccountInformation;
    this.glChooseFile = glChooseFile;
    this.glTotalPlayer = glTotalPlayer;
    this.ivClose = ivClose;
    this.llSetting = llSetting;
    this.llSingleOrSync = llSingleOrSync;
    this.mbAccountInformation = mbAccountInformation;
    this.mbAttachFile = mbAttachFile;
    this.mbSaveSetting = mbSaveSetting;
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
    this.tvBranchName = tvBranchName;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same object that was passed to bind, so it is the root of the inflated layout and
   * not the optional parent.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the parent is never dereferenced on
   * this path, and the root's layout params are not resolved against any container.
   */
  @NonNull
  public static DialogAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when attaching is requested.
    // This makes inflate return the layout root instead of the parent, and a non-null parent still
    // supplies the layout params. Attaching is then done explicitly on the next lines.
    View root = inflater.inflate(R.layout.dialog_advanced_setting, parent, false);
    // Passing true needs a non-null parent, because parent.addView would otherwise throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root has been added, so if a view is missing, the exception from bind
    // is thrown while the root is already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogAdvancedSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported below.
    int id;
    // A break leaves this labeled block and skips the return, so control reaches the throw after
    // the block. At that point id still holds the last value assigned, which is the id that
    // failed. For example, if cl_attach and cl_slave are found but cl_total_player is not, id
    // equals R.id.cl_total_player when the break runs, and the message names that resource.
    missingId: {
      id = R.id.cl_attach;
      // findChildViewById searches the descendants of rootView. Its result type is inferred from
      // the variable, so if the view with this id has a different class, a ClassCastException is
      // thrown here instead of the missing-view exception below.
      LinearLayout clAttach = ViewBindings.findChildViewById(rootView, id);
      if (clAttach == null) {
        break missingId;
      }

      id = R.id.cl_slave;
      ConstraintLayout clSlave = ViewBindings.findChildViewById(rootView, id);
      if (clSlave == null) {
        break missingId;
      }

      id = R.id.cl_total_player;
      ConstraintLayout clTotalPlayer = ViewBindings.findChildViewById(rootView, id);
      if (clTotalPlayer == null) {
        break missingId;
      }

      // Guidelines are looked up like any other view and must be present, even though they only
      // position other children.
      id = R.id.gl_account_information;
      Guideline glAccountInformation = ViewBindings.findChildViewById(rootView, id);
      if (glAccountInformation == null) {
        break missingId;
      }

      id = R.id.gl_choose_file;
      Guideline glChooseFile = ViewBindings.findChildViewById(rootView, id);
      if (glChooseFile == null) {
        break missingId;
      }

      id = R.id.gl_total_player;
      Guideline glTotalPlayer = ViewBindings.findChildViewById(rootView, id);
      if (glTotalPlayer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.mb_attach_file;
      // The declared type is the project's ProgressButton, so the view in the layout with this id
      // must be that class or a subclass of it for the assignment to succeed.
      ProgressButton mbAttachFile = ViewBindings.findChildViewById(rootView, id);
      if (mbAttachFile == null) {
        break missingId;
      }

      id = R.id.mb_save_setting;
      MaterialButton mbSaveSetting = ViewBindings.findChildViewById(rootView, id);
      if (mbSaveSetting == null) {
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

      // Each text field is looked up separately from its TextInputLayout wrapper that follows it,
      // so the binding keeps both the editable view and its container.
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

      id = R.id.tv_branch_name;
      TextView tvBranchName = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchName == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, every local passed to the constructor is
      // non-null.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is checked only after all children are found. If the root element is not a
      // ScrollView, a ClassCastException is thrown here even though every child exists.
      return new DialogAdvancedSettingBinding((ScrollView) rootView, clAttach, clSlave,
          clTotalPlayer, glAccountInformation, glChooseFile, glTotalPlayer, ivClose, llSetting,
          llSingleOrSync, mbAccountInformation, mbAttachFile, mbSaveSetting, msOnline, msSlave,
          msSync, rlUpload, tieIpAddress, tieNumberOfPlayer, tiePortServer, tieTotalPlayer,
          tieZipName, tilIpAddress, tilNumberOfPlayer, tilPortServer, tilTotalPlayer, tilZipName,
          tvBranchName, tvTitle);
    }
    // This line runs only after a break, so id is never left unassigned. getResourceName turns the
    // integer id into its package-qualified resource name. It throws Resources.NotFoundException
    // if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see the full resource name in the message, which identifies the view the layout
    // lacks without any need to decode the integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
