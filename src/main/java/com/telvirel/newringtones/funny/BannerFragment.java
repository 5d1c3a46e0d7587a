/*
 * Fragment whose view is only R.layout.fragment_banner. The activity that holds it decides where
 * it goes, and AboutActivityTest checks that its container ends up with exactly one child.
 */
package com.telvirel.newringtones.funny;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad banner: the ad network is not rebuilt here, so this shows a plain
 * placeholder from its own layout, with no ad SDK behind it.
 */
public class BannerFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; inflating it already attached would give the view a parent twice.
        return inflater.inflate(R.layout.fragment_banner, container, false);
    }
}
