/*
 * Abstract base whose subclasses supply all four methods; only addViews is public, while the other
 * three are protected hooks for subclasses and this package.
 */
package com.mivorio.dev687157.app747123;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseActionHandler {
    protected abstract boolean setupView(Activity activity, View item);

    public abstract boolean addViews(Activity activity, ViewGroup itemsHolder, int itemCount);

    protected abstract boolean isAvailable();

    protected abstract int getLayoutId();
}
