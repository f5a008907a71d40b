package com.belmenia;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Puts the real TabHost back in place of Robolectric's, which adds no tab views. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
