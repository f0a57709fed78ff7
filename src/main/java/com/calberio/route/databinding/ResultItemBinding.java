/*
 * Gives typed, non-null handles to the views of the result_item layout so callers don't repeat id
 * lookups. A binding is made either by inflate, which inflates the layout and passes its root to
 * bind, or by bind alone on a root that is already inflated. bind searches under the root for each
 * required id in a fixed order, binds the nested disruptions card through its own binding class,
 * and passes every result to the private constructor, which stores them in final fields. The first
 * id that can't be found stops the search and is named in a NullPointerException, so a returned
 * binding has every field set.
 */
package com.calberio.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.core.ui.transport.UpcomingDepartureView;
import com.calberio.route.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Holds one reference per required view; the fields are assigned once in the constructor and never
 * reassigned, so a binding stays tied to the view tree it was built from.
 */
public final class ResultItemBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot, kept private so callers reach it through the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Barriers are ConstraintLayout helpers placed at the outer edge of the views they reference;
   * they hold no content, but bind looks them up like any other id, and a missing one fails bind
   * just the same.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final TextView carDuration;

  /**
   * A ConstraintLayout Group shows no content itself; visibility set on it is applied to each view
   * it references, so those views are shown or hidden together.
   */
  @NonNull
  public final Group carDurationGroup;

  @NonNull
  public final ImageView carIcon;

  @NonNull
  public final TextView co2;

  @NonNull
  public final ImageView co2Icon;

  /**
   * A nested binding rather than a view: bind wraps the disruptions_card child with
   * ResultItemDisruptionsBinding.bind, so the card's own children are reached through this object.
   */
  @NonNull
  public final ResultItemDisruptionsBinding disruptionsCard;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView distanceIcon;

  @NonNull
  public final Barrier durationBarrier;

  @NonNull
  public final TextView enDate;

  @NonNull
  public final TextView hourDurationDescription;

  @NonNull
  public final TextView hourDurationValue;

  @NonNull
  public final TextView minuteDurationDescription;

  @NonNull
  public final TextView minuteDurationValue;

  @NonNull
  public final TextView priceDescription;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final TextView promoDescription;

  @NonNull
  public final TextView realTimePrefix;

  @NonNull
  public final UpcomingDepartureView realtime;

  @NonNull
  public final Barrier realtimeBarrier;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and getRoot() hold the
   * same instance.
   */
  @NonNull
  public final ConstraintLayout resultRoot;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final Group startEnd;

  @NonNull
  public final FlowLayout steps;

  @NonNull
  public final TextView walkDuration;

  @NonNull
  public final Group walkDurationGroup;

  @NonNull
  public final ImageView walkIcon;

  /**
   * Private so instances come only from bind, which has already checked that each argument was
   * found; the constructor does no checking of its own.
   */
  private ResultItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull Barrier bottomBarrier, @NonNull TextView carDuration,
      @NonNull Group carDurationGroup, @NonNull ImageView carIcon, @NonNull TextView co2,
      @NonNull ImageView co2Icon, @NonNull ResultItemDisruptionsBinding disruptionsCard,
      @NonNull TextView distance, @NonNull ImageView distanceIcon,
      @NonNull Barrier durationBarrier, @NonNull TextView enDate,
      @NonNull TextView hourDurationDescription, @NonNull TextView hourDurationValue,
      @NonNull TextView minuteDurationDescription, @NonNull TextView minuteDurationValue,
      @NonNull TextView priceDescription, @NonNull TextView priceValue,
      @NonNull TextView promoDescription, @NonNull TextView realTimePrefix,
      @NonNull UpcomingDepartureView realtime, @NonNull Barrier realtimeBarrier,
      @NonNull ConstraintLayout resultRoot, @NonNull Space spacer, @NonNull TextView startDate,
      @NonNull Group startEnd, @NonNull FlowLayout steps, @NonNull TextView walkDuration,
      @NonNull Group walkDurationGroup, @NonNull ImageView walkIcon) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bottomBarrier = bottomBarrier;
    this.carDuration = carDuration;
    this.carDurationGroup = carDurationGroup;
    this.carIcon = carIcon;
    this.co2 = co2;
    this.co2Icon = co2Icon;
    this.disruptionsCard = disruptionsCard;
    this.distance = distance;
    this.distanceIcon = distanceIcon;
    this.durationBarrier = durationBarrier;
    this.enDate = enDate;
    this.hourDurationDescription = hourDurationDescription;
    this.hourDurationValue = hourDurationValue;
    this.minuteDurationDescription = minuteDurationDescription;
    this.minuteDurationValue = minuteDurationValue;
    this.priceDescription = priceDescription;
    this.priceValue = priceValue;
    this.promoDescription = promoDescription;
    this.realTimePrefix = realTimePrefix;
    this.realtime = realtime;
    this.realtimeBarrier = realtimeBarrier;
    this.resultRoot = resultRoot;
    this.spacer = spacer;
    this.startDate = startDate;
    this.startEnd = startEnd;
    this.steps = steps;
    this.walkDuration = walkDuration;
    this.walkDurationGroup = walkDurationGroup;
    this.walkIcon = walkIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes get no LayoutParams from a parent, and the
   * caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static ResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, even when attaching: with true, LayoutInflater.inflate would return the
    // parent instead of the inflated root, and bind needs the root. Passing the parent still lets
    // LayoutParams be generated for the root.
    View root = inflater.inflate(R.layout.result_item, parent, false);
    // Attaching is done by hand afterwards; parent must be non-null whenever attachToParent is
    // true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the result_item ids, not only one made by inflate; the
   * root itself must be a ConstraintLayout or the cast further down throws ClassCastException.
   */
  @NonNull
  public static ResultItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step first stores its id in id and then exits the block on a null result, so after the
    // block id names the view that failed. Lookups run in the listed order, so when several views
    // are missing the earliest is reported; with both co2 and spacer absent, the message names
    // co2.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.carDuration;
      TextView carDuration = ViewBindings.findChildViewById(rootView, id);
      if (carDuration == null) {
        break missingId;
      }

      id = R.id.carDurationGroup;
      Group carDurationGroup = ViewBindings.findChildViewById(rootView, id);
      if (carDurationGroup == null) {
        break missingId;
      }

      id = R.id.carIcon;
      ImageView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }

      id = R.id.co2;
      TextView co2 = ViewBindings.findChildViewById(rootView, id);
      if (co2 == null) {
        break missingId;
      }

      id = R.id.co2Icon;
      ImageView co2Icon = ViewBindings.findChildViewById(rootView, id);
      if (co2Icon == null) {
        break missingId;
      }

      id = R.id.disruptions_card;
      // Found as a plain View first, then handed to the nested binding's bind, which looks up the
      // card's own children; a missing child inside the card is reported by that call's exception,
      // not by the message at the end of this method.
      View disruptionsCard = ViewBindings.findChildViewById(rootView, id);
      if (disruptionsCard == null) {
        break missingId;
      }
      ResultItemDisruptionsBinding binding_disruptionsCard = ResultItemDisruptionsBinding.bind(disruptionsCard);

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distanceIcon;
      ImageView distanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceIcon == null) {
        break missingId;
      }

      id = R.id.durationBarrier;
      Barrier durationBarrier = ViewBindings.findChildViewById(rootView, id);
      if (durationBarrier == null) {
        break missingId;
      }

      id = R.id.enDate;
      TextView enDate = ViewBindings.findChildViewById(rootView, id);
      if (enDate == null) {
        break missingId;
      }

      id = R.id.hourDurationDescription;
      TextView hourDurationDescription = ViewBindings.findChildViewById(rootView, id);
      if (hourDurationDescription == null) {
        break missingId;
      }

      id = R.id.hourDurationValue;
      TextView hourDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (hourDurationValue == null) {
        break missingId;
      }

      id = R.id.minuteDurationDescription;
      TextView minuteDurationDescription = ViewBindings.findChildViewById(rootView, id);
      if (minuteDurationDescription == null) {
        break missingId;
      }

      id = R.id.minuteDurationValue;
      TextView minuteDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (minuteDurationValue == null) {
        break missingId;
      }

      id = R.id.priceDescription;
      TextView priceDescription = ViewBindings.findChildViewById(rootView, id);
      if (priceDescription == null) {
        break missingId;
      }

      id = R.id.priceValue;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.promoDescription;
      TextView promoDescription = ViewBindings.findChildViewById(rootView, id);
      if (promoDescription == null) {
        break missingId;
      }

      id = R.id.realTimePrefix;
      TextView realTimePrefix = ViewBindings.findChildViewById(rootView, id);
      if (realTimePrefix == null) {
        break missingId;
      }

      id = R.id.realtime;
      UpcomingDepartureView realtime = ViewBindings.findChildViewById(rootView, id);
      if (realtime == null) {
        break missingId;
      }

      id = R.id.realtimeBarrier;
      Barrier realtimeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (realtimeBarrier == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, never the root itself, so the root is cast
      // directly instead. The cast runs before the later lookups, so a root that isn't a
      // ConstraintLayout fails here even when later ids are also missing.
      ConstraintLayout resultRoot = (ConstraintLayout) rootView;

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startEnd;
      Group startEnd = ViewBindings.findChildViewById(rootView, id);
      if (startEnd == null) {
        break missingId;
      }

      id = R.id.steps;
      FlowLayout steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.walkDuration;
      TextView walkDuration = ViewBindings.findChildViewById(rootView, id);
      if (walkDuration == null) {
        break missingId;
      }

      id = R.id.walkDurationGroup;
      Group walkDurationGroup = ViewBindings.findChildViewById(rootView, id);
      if (walkDurationGroup == null) {
        break missingId;
      }

      id = R.id.walkIcon;
      ImageView walkIcon = ViewBindings.findChildViewById(rootView, id);
      if (walkIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root view is cast again for the rootView
      // argument.
      return new ResultItemBinding((ConstraintLayout) rootView, arrow, bottomBarrier, carDuration,
          carDurationGroup, carIcon, co2, co2Icon, binding_disruptionsCard, distance, distanceIcon,
          durationBarrier, enDate, hourDurationDescription, hourDurationValue,
          minuteDurationDescription, minuteDurationValue, priceDescription, priceValue,
          promoDescription, realTimePrefix, realtime, realtimeBarrier, resultRoot, spacer,
          startDate, startEnd, steps, walkDuration, walkDurationGroup, walkIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing co2 view
    // yields a message ending in id/co2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
