/*
 * Resolves this module's single layout, validation_proof_activity, to its data binding. A caller
 * passes either a layout id with a root view, or a root tag, and gets back the binding or layout
 * id. Any other layout or tag gives null or 0.
 */
package com.calberio.android.mticket.qrcode;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.android.mticket.qrcode.databinding.ValidationProofActivityBindingImpl;

/**
 * The m-ticket module's data binding mapper (the form the data binding compiler gives each
 * module): layout validation_proof_activity to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG = "layout/validation_proof_activity_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Null means this mapper has no binding for that layout id.
        if (layoutId != R.layout.validation_proof_activity) {
            return null;
        }
        Object tag = view.getTag();
        // The root must carry exactly the layout's tag. A null tag or any other tag is refused
        // with an exception instead of being bound.
        if (!TAG.equals(tag)) {
            throw new IllegalArgumentException("The tag for validation_proof_activity is invalid. Received: " + tag);
        }
        return new ValidationProofActivityBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are never bound here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // This is the reverse lookup: "layout/validation_proof_activity_0" gives the layout id,
        // and any other tag gives 0.
        return TAG.equals(tag) ? R.layout.validation_proof_activity : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
