/*
 * Pushes viewModel.contract onto the screen. executeBindings reads the view model, its contract
 * LiveData and that contract's isExpired flag, re-registers observers on them, then sets the three
 * texts and the label visibility. Changes are recorded as bits in mDirtyFlags: 0x1 for the
 * LiveData, 0x2 for the flag, 0x4 for a new view model and 0x8 for everything. Any set bit means a
 * rebind is pending. executeBindings clears all bits and redraws every view whichever bit was set.
 */
package com.calberio.android.mticket.qrcode.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.calberio.android.mticket.qrcode.R;
import com.calberio.android.mticket.qrcode.ui.QrCodeContract;
import com.calberio.android.mticket.qrcode.ui.ValidationProofViewModel;
import com.is.android.BR;

/**
 * Binds viewModel.contract: product name (binding_1), start (binding_2), end (binding_3), and the
 * expired label (binding_4) shown while contract.isExpired is set. Local fields: 0 the contract
 * LiveData, 1 its isExpired flag.
 */
public class ValidationProofActivityBindingImpl extends ValidationProofActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no bindings take the slots after the bound ones (toolbar 5, qrcode 6).
     * This gives the 7-slot array: root 0 and the four TextViews 1–4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.qrcode, 6);
    }

    private final ConstraintLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    /**
     * With every bit set, a new binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ValidationProofActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into the 7-slot array before the private constructor
        // casts its entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ValidationProofActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields are index 0 for the contract LiveData and index 1 for its isExpired
        // flag.
        super(bindingComponent, root, 2, (ImageView) bindings[6], (Toolbar) bindings[5]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Each view's binding tag is cleared once the view is found. setRootTag then marks the
        // root as belonging to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Everything is marked dirty, so the first pass binds all views even without a view model:
        // the texts get null and the label is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the all-invalid bit, above the three change bits.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ValidationProofViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ValidationProofViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 records the new view model. notifyPropertyChanged then tells observers of this
            // binding that viewModel changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the two registered fields count, and only whole-object changes (BR._all), which is
        // the id LiveData and ObservableBoolean changes arrive with. Returning true lets the base
        // class schedule the rebind.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == BR._all) {
            synchronized (this) {
                // The field index picks the bit: field 0 sets 0x1 and field 1 sets 0x2.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the values are read, so a change during this pass sets a
            // bit again and is handled by the next pass.
            mDirtyFlags = 0;
        }
        ValidationProofViewModel viewModel = mViewModel;
        LiveData<QrCodeContract> contract = viewModel != null ? viewModel.getContract() : null;
        // Registering the current LiveData, or null, moves the observer when the view model or its
        // LiveData is replaced, and drops it when there is none.
        updateLiveDataRegistration(0, contract);
        QrCodeContract value = contract != null ? contract.getValue() : null;
        ObservableBoolean isExpired = value != null ? value.isExpired() : null;
        // A new contract value brings a new isExpired flag, so the observation moves to that flag.
        updateRegistration(1, isExpired);
        TextViewBindingAdapter.setText(mboundView1, value != null ? value.getProductName() : null);
        TextViewBindingAdapter.setText(mboundView2, value != null ? value.getStart() : null);
        TextViewBindingAdapter.setText(mboundView3, value != null ? value.getEnd() : null);
        // The label shows only when the flag is present and true; a missing contract or a false
        // flag gives GONE.
        mboundView4.setVisibility(isExpired != null && isExpired.get() ? View.VISIBLE : View.GONE);
    }
}
