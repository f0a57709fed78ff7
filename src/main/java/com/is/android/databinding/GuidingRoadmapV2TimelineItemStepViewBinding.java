/*
 * Wraps the inflated view for one guiding timeline step and gives typed access to its header, its
 * extended-info block, its buttons and its intermediate stops layout. inflate or an existing view
 * leads to bind. bind looks up each child by id in a fixed order and wraps the exit direction
 * child in that layout's own binding. It then casts the root to GuidingStepCardScrollView and
 * passes everything to the private constructor. When a child is missing, bind throws a
 * NullPointerException naming the first missing id, and no binding is returned.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.is.android.R;
import com.is.android.views.guiding.steps.view.GuidingStepCardScrollView;
import com.is.android.views.roadmapv2.timeline.view.steps.base.stops.TimelineIntermediateStepsLayoutStops;
import com.is.android.views.roadmapv2.timeline.view.steps.extendedinfo.ExtendedInfoThermometer;

public final class GuidingRoadmapV2TimelineItemStepViewBinding implements ViewBinding {
  /**
   * The card scroll view that roots the layout; getRoot exposes it.
   */
  @NonNull
  private final GuidingStepCardScrollView rootView;

  /**
   * Holds a nested binding rather than a plain view, so the included layout's own children are
   * reached through this object's fields.
   */
  @NonNull
  public final RoadmapV2TimelineItemStepExitDirectionLayoutBinding exitDirectionLayout;

  @NonNull
  public final ConstraintLayout extendedInfo;

  @NonNull
  public final TextView extendedInfoPercent;

  @NonNull
  public final TextView extendedInfoText;

  /**
   * Typed as the custom thermometer view; the layout must declare that class under this id or bind
   * fails on the cast.
   */
  @NonNull
  public final ExtendedInfoThermometer extendedInfoThermo;

  @NonNull
  public final MaterialButton guidingItineraryButton;

  @NonNull
  public final ConstraintLayout includeLayout;

  @NonNull
  public final FrameLayout layoutTimelineStepItem;

  @NonNull
  public final ConstraintLayout layoutTimelineStepRoot;

  @NonNull
  public final TextView stepDuration;

  @NonNull
  public final TextView stepHeaderTitle;

  /**
   * Custom stops layout type; as with the thermometer, the id must map to this exact class (or a
   * subclass) for bind to succeed.
   */
  @NonNull
  public final TimelineIntermediateStepsLayoutStops stepIntermediateStepsLayout;

  @NonNull
  public final MaterialButton stepOverflow;

  @NonNull
  public final TextView stepSubtitle;

  @NonNull
  public final ImageView stepTitleIcon;

  @NonNull
  public final LinearLayout timelineStepStopsAndDurationLayout;

  @NonNull
  public final TextView trafficSlowdown;

  /**
   * Private so the only way to get an instance is bind, after every lookup has succeeded and the
   * nested binding has been built.
   */
  private GuidingRoadmapV2TimelineItemStepViewBinding(@NonNull GuidingStepCardScrollView rootView,
      @NonNull RoadmapV2TimelineItemStepExitDirectionLayoutBinding exitDirectionLayout,
      @NonNull ConstraintLayout extendedInfo, @NonNull TextView extendedInfoPercent,
      @NonNull TextView extendedInfoText, @NonNull ExtendedInfoThermometer extendedInfoThermo,
      @NonNull MaterialButton guidingItineraryButton, @NonNull ConstraintLayout includeLayout,
      @NonNull FrameLayout layoutTimelineStepItem,
      @NonNull ConstraintLayout layoutTimelineStepRoot, @NonNull TextView stepDuration,
      @NonNull TextView stepHeaderTitle,
      @NonNull TimelineIntermediateStepsLayoutStops stepIntermediateStepsLayout,
      @NonNull MaterialButton stepOverflow, @NonNull TextView stepSubtitle,
      @NonNull ImageView stepTitleIcon, @NonNull LinearLayout timelineStepStopsAndDurationLayout,
      @NonNull TextView trafficSlowdown) {
    this.rootView = rootView;
    this.exitDirectionLayout = exitDirectionLayout;
    this.extendedInfo = extendedInfo;
    this.extendedInfoPercent = extendedInfoPercent;
    this.extendedInfoText = extendedInfoText;
    this.extendedInfoThermo = extendedInfoThermo;
    this.guidingItineraryButton = guidingItineraryButton;
    this.includeLayout = includeLayout;
    this.layoutTimelineStepItem = layoutTimelineStepItem;
    this.layoutTimelineStepRoot = layoutTimelineStepRoot;
    this.stepDuration = stepDuration;
    this.stepHeaderTitle = stepHeaderTitle;
    this.stepIntermediateStepsLayout = stepIntermediateStepsLayout;
    this.stepOverflow = stepOverflow;
    this.stepSubtitle = stepSubtitle;
    this.stepTitleIcon = stepTitleIcon;
    this.timelineStepStopsAndDurationLayout = timelineStepStopsAndDurationLayout;
    this.trafficSlowdown = trafficSlowdown;
  }

  @Override
  @NonNull
  public GuidingStepCardScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is neither attached nor given parent-derived layout
   * params.
   */
  @NonNull
  public static GuidingRoadmapV2TimelineItemStepViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidingRoadmapV2TimelineItemStepViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false to the inflater and handled below. The parent still
    // supplies layout params for the root, but when attachToParent is true a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.guiding_roadmap_v2_timeline_item_step_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidingRoadmapV2TimelineItemStepViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported below.
    int id;
    missingId: {
      id = R.id.exit_direction_layout;
      // Fetched as a plain View because it is the root of an included layout, which is turned into
      // a binding next.
      View exitDirectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (exitDirectionLayout == null) {
        break missingId;
      }
      // Bound only after the null check, so a missing include is reported by its id here, not by a
      // failure inside the nested bind.
      RoadmapV2TimelineItemStepExitDirectionLayoutBinding exitDirectionLayoutBinding = RoadmapV2TimelineItemStepExitDirectionLayoutBinding.bind(exitDirectionLayout);

      // From here each lookup first stores its id in id, so a break always leaves id describing
      // the view that was not found.
      id = R.id.extendedInfo;
      ConstraintLayout extendedInfo = ViewBindings.findChildViewById(rootView, id);
      if (extendedInfo == null) {
        break missingId;
      }

      id = R.id.extendedInfoPercent;
      TextView extendedInfoPercent = ViewBindings.findChildViewById(rootView, id);
      if (extendedInfoPercent == null) {
        break missingId;
      }

      id = R.id.extendedInfoText;
      TextView extendedInfoText = ViewBindings.findChildViewById(rootView, id);
      if (extendedInfoText == null) {
        break missingId;
      }

      id = R.id.extendedInfoThermo;
      // findChildViewById returns an unchecked generic result; the cast happens at this
      // assignment, so a view of the wrong class throws ClassCastException instead of taking the
      // missing-id path.
      ExtendedInfoThermometer extendedInfoThermo = ViewBindings.findChildViewById(rootView, id);
      if (extendedInfoThermo == null) {
        break missingId;
      }

      id = R.id.guiding_itinerary_button;
      MaterialButton guidingItineraryButton = ViewBindings.findChildViewById(rootView, id);
      if (guidingItineraryButton == null) {
        break missingId;
      }

      id = R.id.include_layout;
      ConstraintLayout includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }

      id = R.id.layout_timeline_step_item;
      FrameLayout layoutTimelineStepItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimelineStepItem == null) {
        break missingId;
      }

      id = R.id.layout_timeline_step_root;
      ConstraintLayout layoutTimelineStepRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimelineStepRoot == null) {
        break missingId;
      }

      id = R.id.step_duration;
      TextView stepDuration = ViewBindings.findChildViewById(rootView, id);
      if (stepDuration == null) {
        break missingId;
      }

      id = R.id.step_header_title;
      TextView stepHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepHeaderTitle == null) {
        break missingId;
      }

      id = R.id.step_intermediate_steps_layout;
      // Same cast rule as the thermometer: the view under this id must be a
      // TimelineIntermediateStepsLayoutStops.
      TimelineIntermediateStepsLayoutStops stepIntermediateStepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepIntermediateStepsLayout == null) {
        break missingId;
      }

      id = R.id.step_overflow;
      MaterialButton stepOverflow = ViewBindings.findChildViewById(rootView, id);
      if (stepOverflow == null) {
        break missingId;
      }

      id = R.id.step_subtitle;
      TextView stepSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (stepSubtitle == null) {
        break missingId;
      }

      id = R.id.step_title_icon;
      ImageView stepTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepTitleIcon == null) {
        break missingId;
      }

      id = R.id.timelineStepStopsAndDurationLayout;
      LinearLayout timelineStepStopsAndDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelineStepStopsAndDurationLayout == null) {
        break missingId;
      }

      id = R.id.traffic_slowdown;
      TextView trafficSlowdown = ViewBindings.findChildViewById(rootView, id);
      if (trafficSlowdown == null) {
        break missingId;
      }

      // The root cast is done only after every child is found, so a root of the wrong class
      // surfaces as a ClassCastException only when the children are all present.
      return new GuidingRoadmapV2TimelineItemStepViewBinding((GuidingStepCardScrollView) rootView,
          exitDirectionLayoutBinding, extendedInfo, extendedInfoPercent, extendedInfoText,
          extendedInfoThermo, guidingItineraryButton, includeLayout, layoutTimelineStepItem,
          layoutTimelineStepRoot, stepDuration, stepHeaderTitle, stepIntermediateStepsLayout,
          stepOverflow, stepSubtitle, stepTitleIcon, timelineStepStopsAndDurationLayout,
          trafficSlowdown);
    }
    // Only one id is reported even if several views are absent. For example, if both step_duration
    // and step_subtitle are missing, step_duration is checked first and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
