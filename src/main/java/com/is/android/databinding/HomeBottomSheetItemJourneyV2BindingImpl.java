/*
 * Binds one JourneyV2 value to a home bottom sheet row: from and to texts, departure date and the
 * container's content description. Construction maps the views into an eight-slot array, passes
 * them to the superclass, clears their binding tags and requests a first full pass. setData or
 * setVariable stores the value, sets a dirty bit and asks for a rebind. executeBindings swaps out
 * the dirty bits under a lock, reads the JourneyV2 getters, and applies them through the binding
 * adapters, including departureDateV2 for the date.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.is.android.BR;
import com.is.android.R;
import com.is.android.views.home.bottomsheet.adapter.JourneyV2;

public class HomeBottomSheetItemJourneyV2BindingImpl extends HomeBottomSheetItemJourneyV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Unlike the Journey row, item_title sits here with no expression, taking slot 4 alongside the
     * image, flow layout and options button.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 7 hold views located by id; slots 0 to 3 are the expression-bound views whose
        // tags are cleared below.
        sViewsWithIds.put(R.id.item_title, 4);
        sViewsWithIds.put(R.id.appCompatImageView, 5);
        sViewsWithIds.put(R.id.flow_layout, 6);
        sViewsWithIds.put(R.id.journey_options, 7);
    }

    public HomeBottomSheetItemJourneyV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7, the highest index placed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeBottomSheetItemJourneyV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (org.apmem.tools.layouts.FlowLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Only the four expression-bound views had binding tags to clear; itemTitle is found by id
        // and is not touched here.
        this.itemContainer.setTag(null);
        this.journeyDepartureDate.setTag(null);
        this.journeyFromField.setTag(null);
        this.journeyToField.setTag(null);
        setRootTag(root);
        // Ensures the views are filled once even before any JourneyV2 is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable other than data is refused with false; a non-JourneyV2 value throws
        // ClassCastException in the cast.
        if (BR.data == variableId) {
            setData((JourneyV2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable JourneyV2 Data) {
        this.mData = Data;
        synchronized(this) {
            // ORed so that a pending invalidate-all bit is kept alongside the data bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step lets a concurrent setData schedule a
            // further pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataFrom = null;
        java.util.Date dataDate = null;
        java.lang.String dataDescription = null;
        java.lang.String dataTo = null;
        com.is.android.views.home.bottomsheet.adapter.JourneyV2 data = mData;

        // Either the data bit or the invalidate-all bit triggers a recompute; after the
        // constructor alone, flags are 0x2 and 0x2 & 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null JourneyV2 leaves every value null, so the texts, date and description are
                // cleared.
                if (data != null) {
                    // read data.from
                    dataFrom = data.getFrom();
                    // read data.to
                    dataTo = data.getTo();
                    // read data.date
                    dataDate = data.getDate();
                    // read data.description
                    dataDescription = data.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Skips the description only on platforms below API level 4, where
            // setContentDescription is absent.
            if (getBuildSdkInt() >= 4) {
                this.itemContainer.setContentDescription(dataDescription);
            }
            com.is.android.views.home.bottomsheet.adapter.HomeDataBindingAdapters.departureDateV2(this.journeyDepartureDate, dataDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.journeyFromField, dataFrom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.journeyToField, dataTo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
