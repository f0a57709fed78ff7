/*
 * Binds one profile row layout to its edit button, name text and selection radio button. inflate
 * passes the new row to bind. bind finds each child by id in that order and stops at the first one
 * missing, throwing with its resource name. The row root must be a LinearLayout.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.android.eticketing.R;

/**
 * View binding of layout ticketing_profile_item (one profile of the ticketing card), written by
 * hand in the form the view binding generator gives.
 */
public final class TicketingProfileItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton edit;
    @NonNull
    public final TextView name;
    @NonNull
    public final RadioButton selected;

    private TicketingProfileItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton edit, @NonNull TextView name,
            @NonNull RadioButton selected) {
        this.rootView = rootView;
        this.edit = edit;
        this.name = name;
        this.selected = selected;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketingProfileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the view afterwards lets bind receive the row root. A
        // null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.ticketing_profile_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketingProfileItemBinding bind(@NonNull View rootView) {
        // id follows the current lookup, so the error below names the view that was not found.
        int id = R.id.edit;
        ImageButton edit = ViewBindings.findChildViewById(rootView, id);
        if (edit != null) {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name != null) {
                id = R.id.selected;
                RadioButton selected = ViewBindings.findChildViewById(rootView, id);
                if (selected != null) {
                    // The root is cast to LinearLayout, matching getRoot's return type. Another
                    // root type throws here.
                    return new TicketingProfileItemBinding((LinearLayout) rootView, edit, name, selected);
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
