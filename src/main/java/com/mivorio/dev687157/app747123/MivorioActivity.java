/*
 * Base for the app's screens: subclasses supply the layout, title, theme choice and screen
 * classes, while this class applies the theme before creation and wires the options menu. Nothing
 * here calls initContentView, so each subclass calls it once its layout can be set. Menu picks go
 * first to ActivityNavigator.handleMenuItem and reach the framework only when that returns false.
 */
package com.mivorio.dev687157.app747123;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: theme, layout and title, the About item and Up navigation.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Which ad features a screen turns on; "none" turns on none.
     */
    public static class ActivityFeatures {
        /**
         * The context is unused, and a null string also counts as having features.
         */
        public boolean hasFeatures(final Context context, final String features) {
            return !"none".equals(features);
        }
    }

    public abstract String[] getActivityClasses();

    protected abstract boolean hasBackgroundImage();

    protected abstract String getScreenName();

    protected abstract String getTitleText();

    protected abstract boolean shouldShowAds();

    protected abstract void setContentLayout();

    public int getThemeResId() {
        // Only the unpinned styles come from here; a screen that wants a pinned one overrides
        // this.
        return hasBackgroundImage() ? R.style.DetailOverrides_UnpinnedWithBackgroundImage : R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // setTheme has to come before super.onCreate so the views built during creation use it.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the screen's layout and title. Up shows on every screen but the first of
     * activity_000_classes, the index.
     */
    protected void initContentView() {
        setContentLayout();
        setTitle(getTitleText());
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(ActivityNavigator.getActivityIndex(this) > 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Added in code, so every subclass screen carries About under R.id.about.
        menu.add(Menu.NONE, R.id.about, Menu.NONE, R.string.options_menu_about);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return ActivityNavigator.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }
}
