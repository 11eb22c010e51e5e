/*
 * View binding of the activity_schedule layout (ScheduleActivity), written by hand in the form of
 * the checked-in DialogAdvancedSettingBinding. The root is the SwipeRefreshLayout swipe_refresh,
 * bound as swipeRefresh; bind looks up the RecyclerView rv_schedule and throws, naming the id, if
 * it is absent.
 */
package com.tornerex.sign.json.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornerex.sign.json.R;

public final class ActivityScheduleBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvSchedule;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityScheduleBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvSchedule, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.rvSchedule = rvSchedule;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleBinding bind(@NonNull View rootView) {
    // The id of the last lookup; after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.rv_schedule;
      RecyclerView rvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rvSchedule == null) {
        break missingId;
      }

      // The root itself carries the swipe_refresh id, so it is bound without a lookup.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new ActivityScheduleBinding((SwipeRefreshLayout) rootView, rvSchedule, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
