/*
 * Declares the layout's public views and its viewModel variable;
 * ValidationProofActivityBindingImpl fills them in and runs the binding. inflate creates the views
 * from validation_proof_activity, and bind wraps a root that is already inflated. Both use the
 * default DataBindingComponent.
 */
package com.calberio.android.mticket.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.android.mticket.qrcode.R;
import com.calberio.android.mticket.qrcode.ui.ValidationProofViewModel;

/**
 * Data binding of layout validation_proof_activity (variable viewModel), written by hand in the
 * form the data binding compiler gives.
 */
public abstract class ValidationProofActivityBinding extends ViewDataBinding {
    /**
     * These views have ids but no bound expression. They are public so the screen can set the QR
     * image and the toolbar itself.
     */
    @NonNull
    public final ImageView qrcode;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Only setViewModel in the subclass writes this field, and it marks the binding dirty when it
     * does.
     */
    @Bindable
    protected ValidationProofViewModel mViewModel;

    /**
     * _localFieldCount is the number of observables the subclass watches; the subclass passes 2.
     */
    protected ValidationProofActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView qrcode, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrcode = qrcode;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ValidationProofViewModel viewModel);

    @Nullable
    public ValidationProofViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ValidationProofActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast holds because this layout id resolves to ValidationProofActivityBindingImpl.
        return (ValidationProofActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.validation_proof_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ValidationProofActivityBinding bind(@NonNull View view) {
        // The view must be a root tagged for this layout, because the mapper throws on any other
        // tag.
        return (ValidationProofActivityBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.validation_proof_activity);
    }
}
