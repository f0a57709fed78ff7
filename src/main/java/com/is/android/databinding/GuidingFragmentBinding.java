/*
 * Wraps the inflated guiding screen layout and gives typed access to its buttons, its two fragment
 * containers and a status bar background view. A caller either inflates the layout through one of
 * the inflate methods or passes an existing root to bind. bind finds every child by id, casts the
 * root to ConstraintLayout, and builds the instance through the private constructor. If any child
 * is absent, no instance is made and bind throws a NullPointerException that names the first
 * missing id.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.is.android.R;

public final class GuidingFragmentBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FloatingActionButton action3d;

  @NonNull
  public final FloatingActionButton back;

  @NonNull
  public final FrameLayout mapFragmentContainer;

  @NonNull
  public final FloatingActionButton newJourney;

  @NonNull
  public final FloatingActionButton rocketShortcut;

  /**
   * Points at the root layout itself: bind passes the same cast root into both this field and
   * rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View statusBarBackground;

  @NonNull
  public final FrameLayout stepsFragmentContainer;

  @NonNull
  public final FloatingActionButton stopGuidance;

  /**
   * Private so instances come only from bind, which supplies every view non-null.
   */
  private GuidingFragmentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull FloatingActionButton action3d, @NonNull FloatingActionButton back,
      @NonNull FrameLayout mapFragmentContainer, @NonNull FloatingActionButton newJourney,
      @NonNull FloatingActionButton rocketShortcut, @NonNull ConstraintLayout rootView,
      @NonNull View statusBarBackground, @NonNull FrameLayout stepsFragmentContainer,
      @NonNull FloatingActionButton stopGuidance) {
    this.rootView_ = rootView_;
    this.action3d = action3d;
    this.back = back;
    this.mapFragmentContainer = mapFragmentContainer;
    this.newJourney = newJourney;
    this.rocketShortcut = rocketShortcut;
    this.rootView = rootView;
    this.statusBarBackground = statusBarBackground;
    this.stepsFragmentContainer = stepsFragmentContainer;
    this.stopGuidance = stopGuidance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Passes no parent, so the layout's root is inflated without parent-derived layout params and is
   * left unattached.
   */
  @NonNull
  public static GuidingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is then done by
    // hand. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.guiding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidingFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported below.
    int id;
    missingId: {
      id = R.id.action3d;
      // The lookup searches below rootView; a view with this id but another class fails the
      // assignment with ClassCastException rather than hitting the missing-id path.
      FloatingActionButton action3d = ViewBindings.findChildViewById(rootView, id);
      if (action3d == null) {
        break missingId;
      }

      id = R.id.back;
      FloatingActionButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.map_fragment_container;
      FrameLayout mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentContainer == null) {
        break missingId;
      }

      id = R.id.newJourney;
      FloatingActionButton newJourney = ViewBindings.findChildViewById(rootView, id);
      if (newJourney == null) {
        break missingId;
      }

      id = R.id.rocket_shortcut;
      FloatingActionButton rocketShortcut = ViewBindings.findChildViewById(rootView, id);
      if (rocketShortcut == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; any other class throws ClassCastException here,
      // before the remaining lookups run.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.statusBarBackground;
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      id = R.id.steps_fragment_container;
      FrameLayout stepsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.stop_guidance;
      FloatingActionButton stopGuidance = ViewBindings.findChildViewById(rootView, id);
      if (stopGuidance == null) {
        break missingId;
      }

      return new GuidingFragmentBinding((ConstraintLayout) rootView, action3d, back,
          mapFragmentContainer, newJourney, rocketShortcut, rootView_, statusBarBackground,
          stepsFragmentContainer, stopGuidance);
    }
    // Reached only through a break, with id still set to the first view not found. For example, if
    // action3d exists but back does not, id is R.id.back and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
