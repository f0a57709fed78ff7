// Generated form of the view binding of layout services_webview_fragment (written by hand: no binding compiler here).
package com.calberio.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.calberio.maas.R;

/**
 * Gives typed access to the views of the services_webview_fragment layout, whose root is a
 * SwipeRefreshLayout holding a WebView with id webView.
 */
public final class ServicesWebviewFragmentBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;
    @NonNull
    public final WebView webView;
    /**
     * Refers to the same object as rootView, since bind casts the root itself into this field.
     */
    @NonNull
    public final SwipeRefreshLayout webviewProgress;

    private ServicesWebviewFragmentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull WebView webView,
                                           @NonNull SwipeRefreshLayout webviewProgress) {
        this.rootView = rootView;
        this.webView = webView;
        this.webviewProgress = webviewProgress;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServicesWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServicesWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflates without attaching and then adds the view by hand, so bind always gets the
        // layout root rather than the parent; when attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.services_webview_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServicesWebviewFragmentBinding bind(@NonNull View rootView) {
        // Only webView is looked up by id; a layout without it stops binding with a
        // NullPointerException naming the missing resource.
        WebView webView = rootView.findViewById(R.id.webView);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.webView));
        }
        // The root must itself be a SwipeRefreshLayout, or this cast throws ClassCastException.
        SwipeRefreshLayout webviewProgress = (SwipeRefreshLayout) rootView;
        return new ServicesWebviewFragmentBinding((SwipeRefreshLayout) rootView, webView, webviewProgress);
    }
}
