/*
 * View binding of view_network_information, the network dialog of NetworkInformationUtils:
 * the speed-test and server-ping buttons, the server line and the ping result. Same style as
 * DialogAdvancedSettingBinding.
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

import com.google.android.material.button.MaterialButton;
import com.tornerex.sign.json.R;

/**
 * Binds the five views of view_network_information; apart from the lookup it adds no behaviour, so
 * button click handlers and the server and status text are set by callers through these fields.
 */
public final class ViewNetworkInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNetworkTest;

  @NonNull
  public final MaterialButton btnTestServer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvServerTest;

  @NonNull
  public final TextView tvStatusServer;

  /**
   * The constructor is private, so every instance goes through bind and its null checks.
   */
  private ViewNetworkInformationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNetworkTest, @NonNull MaterialButton btnTestServer,
      @NonNull ImageView ivClose, @NonNull TextView tvServerTest,
      @NonNull TextView tvStatusServer) {
    this.rootView = rootView;
    this.btnNetworkTest = btnNetworkTest;
    this.btnTestServer = btnTestServer;
    this.ivClose = ivClose;
    this.tvServerTest = tvServerTest;
    this.tvStatusServer = tvStatusServer;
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
  public static ViewNetworkInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetworkInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only provides layout params; when
    // attachToParent is true, parent must be non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.view_network_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ViewNetworkInformationBinding bind(@NonNull View rootView) {
    // The id of the last lookup; after a break it names the missing view.
    int id;
    // The order is btn_network_test, btn_test_server, iv_close, tv_server_test, then
    // tv_status_server; if both buttons are missing, only btn_network_test is named, because the
    // first null ends the block.
    missingId: {
      id = R.id.btn_network_test;
      MaterialButton btnNetworkTest = ViewBindings.findChildViewById(rootView, id);
      if (btnNetworkTest == null) {
        break missingId;
      }

      id = R.id.btn_test_server;
      MaterialButton btnTestServer = ViewBindings.findChildViewById(rootView, id);
      if (btnTestServer == null) {
        break missingId;
      }

      // The lookup covers only views under rootView, so iv_close in another layout does not affect
      // this binding.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_server_test;
      TextView tvServerTest = ViewBindings.findChildViewById(rootView, id);
      if (tvServerTest == null) {
        break missingId;
      }

      id = R.id.tv_status_server;
      TextView tvStatusServer = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusServer == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ViewNetworkInformationBinding((LinearLayout) rootView, btnNetworkTest,
          btnTestServer, ivClose, tvServerTest, tvStatusServer);
    }
    // Resolves the id of the first failed lookup into a full resource name, such as
    // package:id/tv_status_server, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
