/*
 * Holds the views of a journey row in the home bottom sheet as final fields, plus the bound
 * Journey in mData. inflate builds a fresh view tree from the layout, and bind wraps a tree that
 * was already inflated from it. Both go through ViewDataBinding with the default binding
 * component. setData is left to a concrete subclass. getData only reads mData, so it returns null
 * until a value has been stored there.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.is.android.R;
import com.is.android.components.layouts.modeline.ModesLinesFlowLayout;
import com.is.android.views.home.bottomsheet.adapter.Journey;

/**
 * Data binding of the home_bottom_sheet_item_journey layout (variable data: a Journey).
 */
public abstract class HomeBottomSheetItemJourneyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView appCompatImageView;

    @NonNull
    public final ConstraintLayout itemContainer;

    @NonNull
    public final ConstraintLayout itemTitle;

    @NonNull
    public final AppCompatImageView ivJourneyAlertDisruption;

    @NonNull
    public final TextView journeyDepartureDate;

    @NonNull
    public final TextView journeyFromField;

    @NonNull
    public final AppCompatImageButton journeyOptions;

    @NonNull
    public final TextView journeyToField;

    /**
     * The custom flow layout for the journey's modes and lines; unlike the V2 binding, this row
     * also carries ivJourneyAlertDisruption.
     */
    @NonNull
    public final ModesLinesFlowLayout modesLinesFlowLayout;

    @Bindable
    protected Journey mData;

    /**
     * Receives views already found in the inflated tree. _bindingComponent and _localFieldCount
     * are passed unchanged to ViewDataBinding.
     */
    protected HomeBottomSheetItemJourneyBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView appCompatImageView, ConstraintLayout itemContainer,
            ConstraintLayout itemTitle, AppCompatImageView ivJourneyAlertDisruption,
            TextView journeyDepartureDate, TextView journeyFromField,
            AppCompatImageButton journeyOptions, TextView journeyToField,
            ModesLinesFlowLayout modesLinesFlowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompatImageView = appCompatImageView;
        this.itemContainer = itemContainer;
        this.itemTitle = itemTitle;
        this.ivJourneyAlertDisruption = ivJourneyAlertDisruption;
        this.journeyDepartureDate = journeyDepartureDate;
        this.journeyFromField = journeyFromField;
        this.journeyOptions = journeyOptions;
        this.journeyToField = journeyToField;
        this.modesLinesFlowLayout = modesLinesFlowLayout;
    }

    public abstract void setData(@Nullable Journey data);

    @Nullable
    public Journey getData() {
        return mData;
    }

    /**
     * When root is given, it supplies the layout params, and it becomes the parent only if
     * attachToRoot is true. The explicit type argument fixes what inflateInternal returns, so no
     * cast is needed here.
     */
    @NonNull
    public static HomeBottomSheetItemJourneyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeBottomSheetItemJourneyBinding>inflateInternal(inflater,
                R.layout.home_bottom_sheet_item_journey, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeBottomSheetItemJourneyBinding inflate(@NonNull LayoutInflater inflater) {
        // Neither a parent nor attachment, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    /**
     * The cast relies on the view having been inflated from home_bottom_sheet_item_journey, the
     * layout id passed with it.
     */
    public static HomeBottomSheetItemJourneyBinding bind(@NonNull View view) {
        return (HomeBottomSheetItemJourneyBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.home_bottom_sheet_item_journey);
    }
}
