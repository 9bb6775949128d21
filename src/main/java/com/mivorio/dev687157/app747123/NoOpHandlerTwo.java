/*
 * BaseActionHandler subclass that does nothing: every override returns false or 0, so no views are
 * set up or added.
 */
package com.mivorio.dev687157.app747123;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpHandlerTwo extends BaseActionHandler {
    @Override
    protected boolean setupView(Activity activity, View item) {
        return false;
    }

    @Override
    public boolean addViews(Activity activity, ViewGroup itemsHolder, int itemCount) {
        return false;
    }

    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // Zero is never a valid Android resource id.
        return 0;
    }
}
