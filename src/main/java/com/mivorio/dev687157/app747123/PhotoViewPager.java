/*
 * Adds to ViewPager only the package-visible activeView field and the two-argument constructor
 * used when the pager is inflated from layout XML.
 */
package com.mivorio.dev687157.app747123;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The photo screen's pager.
 */
public class PhotoViewPager extends ViewPager {
    /**
     * The page view in use; cleared when another page is selected.
     */
    View activeView;

    public PhotoViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
