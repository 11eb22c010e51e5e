/*
 * View binding of view_git_information, the git section inside the settings panel: its root
 * LinearLayout ll_root_git_information (bound as llRootGitInformation; an include id replaces
 * the root's id, so the root is taken as given, not looked up) and the four read-only fields.
 */
package com.tornerex.sign.json.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.tornerex.sign.json.R;

/**
 * Binds view_git_information and exposes its root twice, through getRoot and through
 * llRootGitInformation, along with four text input fields found by id.
 */
public final class ViewGitInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind passes the given root for both, so ll_root_git_information
   * is never looked up and cannot be reported missing.
   */
  @NonNull
  public final LinearLayout llRootGitInformation;

  /**
   * The four fields are assigned from generic lookups, so a widget under one of their ids that is
   * not a TextInputEditText fails with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final TextInputEditText tieBranchName;

  @NonNull
  public final TextInputEditText tieCommitDate;

  @NonNull
  public final TextInputEditText tieCommitId;

  @NonNull
  public final TextInputEditText tieNameUser;

  private ViewGitInformationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRootGitInformation, @NonNull TextInputEditText tieBranchName,
      @NonNull TextInputEditText tieCommitDate, @NonNull TextInputEditText tieCommitId,
      @NonNull TextInputEditText tieNameUser) {
    this.rootView = rootView;
    this.llRootGitInformation = llRootGitInformation;
    this.tieBranchName = tieBranchName;
    this.tieCommitDate = tieCommitDate;
    this.tieCommitId = tieCommitId;
    this.tieNameUser = tieNameUser;
  }

  /**
   * Returns the same LinearLayout that llRootGitInformation holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGitInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGitInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_git_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGitInformationBinding bind(@NonNull View rootView) {
    // The id of the last lookup; after a break it names the missing view.
    int id;
    // The fields are checked as branch name, commit date, commit id, then user name; if
    // tie_commit_id is absent, id names it on exit and tie_name_user is not checked.
    missingId: {
      id = R.id.tie_branch_name;
      TextInputEditText tieBranchName = ViewBindings.findChildViewById(rootView, id);
      if (tieBranchName == null) {
        break missingId;
      }

      id = R.id.tie_commit_date;
      TextInputEditText tieCommitDate = ViewBindings.findChildViewById(rootView, id);
      if (tieCommitDate == null) {
        break missingId;
      }

      id = R.id.tie_commit_id;
      TextInputEditText tieCommitId = ViewBindings.findChildViewById(rootView, id);
      if (tieCommitId == null) {
        break missingId;
      }

      id = R.id.tie_name_user;
      TextInputEditText tieNameUser = ViewBindings.findChildViewById(rootView, id);
      if (tieNameUser == null) {
        break missingId;
      }

      // Casting rootView twice fills both root references; a root that is not a LinearLayout
      // throws ClassCastException here, after all four fields were found.
      return new ViewGitInformationBinding((LinearLayout) rootView, (LinearLayout) rootView,
          tieBranchName, tieCommitDate, tieCommitId, tieNameUser);
    }
    // Turns the id of the failed lookup into a full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
