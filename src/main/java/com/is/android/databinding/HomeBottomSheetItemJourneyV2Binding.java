/*
 * Holds the views of the second-version journey row in the home bottom sheet, and keeps the bound
 * JourneyV2 in mData. Compared with the first binding, it uses a generic FlowLayout and has no
 * disruption icon field. Both inflate overloads and bind resolve through ViewDataBinding with the
 * default component. getData returns mData, which stays null until a subclass's setData stores a
 * value.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.is.android.R;
import com.is.android.views.home.bottomsheet.adapter.JourneyV2;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Data binding of the home_bottom_sheet_item_journey_v2 layout (variable data: a JourneyV2).
 */
public abstract class HomeBottomSheetItemJourneyV2Binding extends ViewDataBinding {
    @NonNull
    public final ImageView appCompatImageView;

    /**
     * The org.apmem FlowLayout wraps its children onto new lines as width runs out; here it
     * replaces the custom modes-and-lines layout.
     */
    @NonNull
    public final FlowLayout flowLayout;

    @NonNull
    public final ConstraintLayout itemContainer;

    @NonNull
    public final ConstraintLayout itemTitle;

    @NonNull
    public final TextView journeyDepartureDate;

    @NonNull
    public final TextView journeyFromField;

    @NonNull
    public final AppCompatImageButton journeyOptions;

    @NonNull
    public final TextView journeyToField;

    /**
     * Bindable property read by getData; this class never writes it.
     */
    @Bindable
    protected JourneyV2 mData;

    /**
     * The argument order must match the field list: icon, flow layout, containers, date, from,
     * options, to.
     */
    protected HomeBottomSheetItemJourneyV2Binding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView appCompatImageView, FlowLayout flowLayout,
            ConstraintLayout itemContainer, ConstraintLayout itemTitle,
            TextView journeyDepartureDate, TextView journeyFromField,
            AppCompatImageButton journeyOptions, TextView journeyToField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompatImageView = appCompatImageView;
        this.flowLayout = flowLayout;
        this.itemContainer = itemContainer;
        this.itemTitle = itemTitle;
        this.journeyDepartureDate = journeyDepartureDate;
        this.journeyFromField = journeyFromField;
        this.journeyOptions = journeyOptions;
        this.journeyToField = journeyToField;
    }

    public abstract void setData(@Nullable JourneyV2 data);

    @Nullable
    public JourneyV2 getData() {
        return mData;
    }

    /**
     * root only lends layout params unless attachToRoot is true; the layout id ties the result to
     * this binding class.
     */
    @NonNull
    public static HomeBottomSheetItemJourneyV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeBottomSheetItemJourneyV2Binding>inflateInternal(inflater,
                R.layout.home_bottom_sheet_item_journey_v2, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes null and false, so the returned root view is detached.
     */
    @NonNull
    public static HomeBottomSheetItemJourneyV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Works only on a view inflated from home_bottom_sheet_item_journey_v2, whose id is passed
     * alongside for the lookup.
     */
    public static HomeBottomSheetItemJourneyV2Binding bind(@NonNull View view) {
        return (HomeBottomSheetItemJourneyV2Binding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.home_bottom_sheet_item_journey_v2);
    }
}
