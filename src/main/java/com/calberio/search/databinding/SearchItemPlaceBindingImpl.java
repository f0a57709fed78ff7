/*
 * Concrete binding for the place row, built by finding the row's views through an id-to-slot
 * table. The layout binds no variables and observes no fields. So the dirty flags only track
 * whether the first pass has run, and a binding pass only clears them.
 */
package com.calberio.search.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.search.R;

import org.apmem.tools.layouts.FlowLayout;

public class SearchItemPlaceBindingImpl extends SearchItemPlaceBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array; slots 1 to 6 match the
     * constructor's casts.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding reports pending work before the first pass.
     */
    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.modes, 4);
        sViewsWithIds.put(R.id.more, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    public SearchItemPlaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the six ids in the table plus slot 0, which is not in the table and becomes
        // rootView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SearchItemPlaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (View) bindings[6], (AppCompatImageView) bindings[1], (FlowLayout) bindings[4], (AppCompatImageButton) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
        // Clears the tag on the root layout before setRootTag stores this binding on the root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing anything, since no variable exists to set.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so a pass only marks the binding clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
