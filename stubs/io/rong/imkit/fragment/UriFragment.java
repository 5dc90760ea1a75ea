// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.UriFragment (SDK not served): a fragment
// configured by a rong:// uri, handed to initFragment once its view exists.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class UriFragment extends Fragment {
    private static final String KEY_URI = "RongUri";
    private Uri uri;

    public Uri getUri() {
        if (uri == null && getArguments() != null) {
            uri = getArguments().getParcelable(KEY_URI);
        }
        if (uri == null && getActivity() != null && getActivity().getIntent() != null) {
            uri = getActivity().getIntent().getData();
        }
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
        if (!isStateSaved()) {
            Bundle args = getArguments() == null ? new Bundle() : getArguments();
            args.putParcelable(KEY_URI, uri);
            setArguments(args);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragment(getUri());
    }

    protected abstract void initFragment(Uri uri);
}
