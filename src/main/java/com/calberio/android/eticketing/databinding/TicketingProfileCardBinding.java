/*
 * Binds the ticketing profile card layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind looks up each required child by id and throws when one is absent. The
 * root must be a LinearLayout, since bind casts it to one and getRoot returns it.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.android.eticketing.R;

/**
 * View binding of layout ticketing_profile_card, written by hand in the form the view binding
 * generator gives.
 */
public final class TicketingProfileCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button addProfile;
    @NonNull
    public final Button associateProfile;
    @NonNull
    public final TextView noProfile;
    @NonNull
    public final RecyclerView recyclerView;

    private TicketingProfileCardBinding(@NonNull LinearLayout rootView, @NonNull Button addProfile,
            @NonNull Button associateProfile, @NonNull TextView noProfile, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.addProfile = addProfile;
        this.associateProfile = associateProfile;
        this.noProfile = noProfile;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketingProfileCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the inflated root itself reaches bind, then adds it by
        // hand. parent must not be null when attachToParent is true, or addView is called on null.
        View root = inflater.inflate(R.layout.ticketing_profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketingProfileCardBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, and a lookup runs only after the previous one found
        // its view. After a failure, id therefore holds the first missing view's id.
        int id = R.id.addProfile;
        Button addProfile = ViewBindings.findChildViewById(rootView, id);
        if (addProfile != null) {
            id = R.id.associateProfile;
            Button associateProfile = ViewBindings.findChildViewById(rootView, id);
            if (associateProfile != null) {
                id = R.id.noProfile;
                TextView noProfile = ViewBindings.findChildViewById(rootView, id);
                if (noProfile != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        // The cast throws ClassCastException when the layout's root is not a
                        // LinearLayout.
                        return new TicketingProfileCardBinding((LinearLayout) rootView, addProfile, associateProfile, noProfile, recyclerView);
                    }
                }
            }
        }
        // Reached only when a lookup failed. Example: with addProfile and associateProfile found
        // but noProfile absent, id is R.id.noProfile, and the message ends with that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
