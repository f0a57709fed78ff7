/*
 * Binds one Journey value to a home bottom sheet row: from and to texts, departure date,
 * alert-disruption indicator and two content descriptions. The constructor maps the layout's views
 * into an array, hands them to the superclass, clears their binding tags and marks everything
 * dirty. setData or setVariable stores the Journey and sets a dirty bit, then asks for a rebind.
 * executeBindings takes and clears the dirty bits under a lock, reads the Journey getters once,
 * and pushes the values through the binding adapters.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.is.android.BR;
import com.is.android.R;
import com.is.android.views.home.bottomsheet.adapter.Journey;

public class HomeBottomSheetItemJourneyBindingImpl extends HomeBottomSheetItemJourneyBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expression to their slots in the bindings array;
        // the expression-bound views occupy slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageView, 6);
        sViewsWithIds.put(R.id.modes_lines_flow_layout, 7);
        sViewsWithIds.put(R.id.journey_options, 8);
    }

    public HomeBottomSheetItemJourneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8, matching the highest index put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomeBottomSheetItemJourneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange has nothing to react
        // to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.is.android.components.layouts.modeline.ModesLinesFlowLayout) bindings[7]
            );
        // Clears the tags that were used to locate these views while mapping, leaving each view's
        // tag free for other uses.
        this.itemContainer.setTag(null);
        this.itemTitle.setTag(null);
        this.ivJourneyAlertDisruption.setTag(null);
        this.journeyDepartureDate.setTag(null);
        this.journeyFromField.setTag(null);
        this.journeyToField.setTag(null);
        setRootTag(root);
        // Forces a first full pass so the views are set even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs, the all-ones initial value with the single
                // "everything" bit.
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
        // Only the data variable is accepted; other ids return false. A value that is not a
        // Journey throws ClassCastException in the cast.
        if (BR.data == variableId) {
            setData((Journey) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable Journey Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 records that data changed; it survives until the next executeBindings clears
            // it.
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
        // Flags are copied and reset inside the lock, so a setData arriving during the pass sets a
        // fresh bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataFrom = null;
        java.util.Date dataDate = null;
        boolean dataHasAlertDisruption = false;
        java.lang.String dataDescription = null;
        java.lang.String dataTo = null;
        com.is.android.views.home.bottomsheet.adapter.Journey data = mData;
        java.lang.String dataAccessibilityDescription = null;

        // 0x3 covers both the data bit and the invalidate-all bit. For example, flags 0x1 after
        // setData give 0x1 & 0x3 = 1, so the values are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Journey, the strings and date stay null and the alert flag stays
                // false, so the views receive empty values instead of stale ones.
                if (data != null) {
                    // read data.from
                    dataFrom = data.getFrom();
                    // read data.to
                    dataTo = data.getTo();
                    // read data.date
                    dataDate = data.getDate();
                    // read data.hasAlertDisruption
                    dataHasAlertDisruption = data.getHasAlertDisruption();
                    // read data.description
                    dataDescription = data.getDescription();
                    // read data.accessibilityDescription
                    dataAccessibilityDescription = data.getAccessibilityDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setContentDescription exists from API level 4, so the check guards only very old
            // platform builds.
            if (getBuildSdkInt() >= 4) {
                this.itemContainer.setContentDescription(dataDescription);
                this.itemTitle.setContentDescription(dataAccessibilityDescription);
            }
            com.calberio.sdk.adapters.BindingAdapters.showHide(this.ivJourneyAlertDisruption, dataHasAlertDisruption);
            com.is.android.views.home.bottomsheet.adapter.HomeDataBindingAdapters.departureDate(this.journeyDepartureDate, dataDate);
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
