/*
 * View binding of view_android_information, the block of the status dialog that shows
 * SystemInfoProvider.androidInformation. Same style as DialogAdvancedSettingBinding.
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

import com.tornerex.sign.json.R;

/**
 * Keeps a direct reference to the single text view of the inflated view_android_information tree,
 * so callers skip repeated id lookups; instances come only from bind, either directly or through
 * inflate.
 */
public final class ViewAndroidInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAndroidInformation;

  private ViewAndroidInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAndroidInformation) {
    this.rootView = rootView;
    this.tvAndroidInformation = tvAndroidInformation;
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
  public static ViewAndroidInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAndroidInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only supplies the root's layout params;
    // attaching is left to the next step, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_android_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAndroidInformationBinding bind(@NonNull View rootView) {
    // The id of the last lookup; after a break it names the missing view.
    int id;
    // A failed lookup breaks out of this block to the error path below; the return is the only way
    // out without a break.
    missingId: {
      id = R.id.tv_android_information;
      TextView tvAndroidInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidInformation == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the given root is a LinearLayout.
      return new ViewAndroidInformationBinding((LinearLayout) rootView, tvAndroidInformation);
    }
    // getResourceName turns the stored id into a full name, such as
    // package:id/tv_android_information, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
