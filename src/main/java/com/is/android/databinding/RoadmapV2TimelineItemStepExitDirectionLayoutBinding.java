/*
 * Wraps one exit-direction row of the roadmap timeline: bind finds the icon and text under a
 * ConstraintLayout root and stores all three. The constructor is private, so bind is the only way
 * to get an instance, and getRoot returns the root for adding to a parent.
 */
package com.is.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

/**
 * Holds the views of the roadmap_v2_timeline_item_step_exit_direction_layout layout.
 */
public final class RoadmapV2TimelineItemStepExitDirectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView exitDirectionIcon;

  @NonNull
  public final TextView exitDirectionText;

  private RoadmapV2TimelineItemStepExitDirectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView exitDirectionIcon, @NonNull TextView exitDirectionText) {
    this.rootView = rootView;
    this.exitDirectionIcon = exitDirectionIcon;
    this.exitDirectionText = exitDirectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineItemStepExitDirectionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found; only when both are found does the method return inside the block.
    missingId: {
      id = R.id.exit_direction_icon;
      ImageView exitDirectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (exitDirectionIcon == null) {
        break missingId;
      }

      id = R.id.exit_direction_text;
      TextView exitDirectionText = ViewBindings.findChildViewById(rootView, id);
      if (exitDirectionText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RoadmapV2TimelineItemStepExitDirectionLayoutBinding((ConstraintLayout) rootView,
          exitDirectionIcon, exitDirectionText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
