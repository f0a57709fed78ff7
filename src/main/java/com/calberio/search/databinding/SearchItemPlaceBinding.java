/*
 * Gives typed access to the views of the search place row layout: an icon, title, description, a
 * flow of modes, a more button, a divider and the root constraint layout. The static inflate and
 * bind methods all end in the data binding library, which creates the concrete binding for that
 * layout. The library hands the looked-up views to the constructor, which stores them in final
 * fields. Callers then read the fields instead of searching the view tree.
 */
package com.calberio.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.search.R;

import org.apmem.tools.layouts.FlowLayout;

public abstract class SearchItemPlaceBinding extends ViewDataBinding {
    @NonNull
    public final TextView description;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final FlowLayout modes;
    @NonNull
    public final AppCompatImageButton more;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView title;

    /**
     * The library calls this with views already found in the inflated tree; the local field count
     * goes to the superclass unchanged.
     */
    protected SearchItemPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView description, View divider, AppCompatImageView icon, FlowLayout modes, AppCompatImageButton more, ConstraintLayout rootView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.divider = divider;
        this.icon = icon;
        this.modes = modes;
        this.more = more;
        this.rootView = rootView;
        this.title = title;
    }

    @NonNull
    public static SearchItemPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchItemPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the data binding library maps this layout resource to a subclass
        // of this binding.
        return (SearchItemPlaceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_item_place, root, attachToRoot, component);
    }

    @NonNull
    public static SearchItemPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component; the overload it reaches inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchItemPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attaching, so the row is inflated without parent
        // layout parameters.
        return (SearchItemPlaceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_item_place, null, false, component);
    }

    public static SearchItemPlaceBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchItemPlaceBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to come from the search place row layout, since the layout id is
        // passed along.
        return (SearchItemPlaceBinding) bind(component, view, R.layout.search_item_place);
    }
}
