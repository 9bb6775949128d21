/*
 * Drives the photo screen Gallery128761_Content under Robolectric: open builds it with an optional
 * index_position extra, shown waits for the current photo, and each test then works menu items,
 * touches or long presses and checks pages, captions, intents and dialogs. Pages are read through
 * the activity's pagerAdapter.fragmentRefs, so only positions the pager holds can be inspected.
 * The chooser and context-menu helpers come from IndexScreenTest, so both screens meet the same
 * chooser rules.
 */
package com.mivorio.dev687157.app747123;

import static com.mivorio.dev687157.app747123.IndexScreenTest.assertShareChooser;
import static com.mivorio.dev687157.app747123.IndexScreenTest.assertWallpaperChooser;
import static com.mivorio.dev687157.app747123.IndexScreenTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ContentScreenTest {
    private final LegacyMediaStore mediaStore = LegacyMediaStore.install();
    private ActivityController<Gallery128761_Content> controller;
    private Gallery128761_Content activity;
    private PhotoViewPager pager;

    /**
     * Integer rather than int, so null can mean no index_position extra, which must fall back to
     * the first photo.
     */
    private void open(Integer index) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery128761_Content.class);
        if (index != null) {
            intent.putExtra("index_position", index);
        }
        controller = Robolectric.buildActivity(Gallery128761_Content.class, intent).setup();
        shown();
    }

    private void shown() throws InterruptedException {
        activity = controller.get();
        pager = activity.findViewById(R.id.pager);
        // The drawable may arrive later through ImageLoader's callback, so this polls.
        Waits.idleUntil(() -> photo(pager.getCurrentItem()).getDrawable() != null);
    }

    private View page(int position) {
        // Looks up the fragment the adapter still holds; tests only ask for the current page or a
        // neighbour the pager has built.
        return ((PhotoViewerFragment) activity.pagerAdapter.fragmentRefs.get(position).get()).getView();
    }

    private ImageView photo(int position) {
        return page(position).findViewById(R.id.photo);
    }

    private int caption(int position) {
        return page(position).findViewById(R.id.caption_panel).getVisibility();
    }

    @Test
    public void showsThePhotoAtIndexPositionOrElseTheFirst() throws Exception {
        open(2);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(photo(2).getDrawable() instanceof BitmapDrawable);
        assertEquals("Blue", ((TextView) page(2).findViewById(R.id.title)).getText().toString());
        assertEquals("A plain blue placeholder.", ((TextView) page(2).findViewById(R.id.caption)).getText().toString());
        assertEquals(View.VISIBLE, caption(2));
        // A pinned theme shows the screen overrides getThemeResId, whose base only picks unpinned
        // styles.
        assertEquals(R.style.DetailOverrides_PinnedWithBackgroundImage, activity.getThemeResId());
        // Up is on, matching initContentView's rule that only index 0 goes without it.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());

        open(null);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Red", ((TextView) page(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void captionsHideAndShowOnLivePagesAndSurviveRecreation() throws Exception {
        open(1);
        // Hiding from the shown state: neighbours go GONE at once, while the current page still
        // reads VISIBLE because it animates.
        shadowOf(activity).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, caption(1));
        assertEquals(View.GONE, caption(0));
        assertEquals(View.GONE, caption(2));
        // A second of main-looper time lets the current page's collapse finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, caption(1));

        // Showing takes effect on all three live pages without idling, even the animated one.
        shadowOf(activity).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, caption(0));
        assertEquals(View.VISIBLE, caption(1));
        assertEquals(View.VISIBLE, caption(2));

        // Hidden, then recreated: the new fragments must start hidden from their saved arguments.
        shadowOf(activity).clickMenuItem(R.id.captions);
        controller.recreate();
        shown();
        assertEquals(View.GONE, caption(pager.getCurrentItem()));
        // One toggle after recreation shows captions, so the screen kept that they were hidden.
        shadowOf(activity).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, caption(pager.getCurrentItem()));
    }

    @Test
    public void swipeMovesToTheNextPhotoInTheCaptionState() throws Exception {
        open(1);
        shadowOf(activity).clickMenuItem(R.id.captions);
        long time = SystemClock.uptimeMillis();
        // A 200 px leftward drag in 50 px steps, 100 ms apart, with the up at 500 ms.
        int[] xs = {250, 200, 150, 100, 50};
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, xs[0], 100, 0));
        for (int i = 1; i < xs.length; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 100 * i, MotionEvent.ACTION_MOVE, xs[i], 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, xs[4], 100, 0));
        assertEquals(2, pager.getCurrentItem());
        // Each page moves scrollX by its width plus a 16 px margin, so position 2 sits at 2 *
        // (width + 16); a width of 320 gives 672.
        assertEquals(2 * (pager.getWidth() + 16), pager.getScrollX());
        // Page 3 is now a neighbour and was built hidden, in step with the caption state.
        assertEquals(View.GONE, caption(3));
        Waits.idleUntil(() -> photo(3).getDrawable() != null);
        assertTrue(photo(3).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void shareFromActionBarAndContextMenu() throws Exception {
        open(3);
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertNotNull(menu.findItem(R.id.share).getIcon());
        shadowOf(activity).clickMenuItem(R.id.share);
        // Position 3 is yellow.jpg; both the menu item and the context menu must yield this
        // chooser.
        assertShareChooser(shadowOf(activity).getNextStartedActivity(), "yellow.jpg");
        pick(photo(3), "Share");
        assertShareChooser(shadowOf(activity).getNextStartedActivity(), "yellow.jpg");
    }

    @Test
    public void wallpaperFromMenuAndContextMenu() throws Exception {
        // Granted before opening, so no permission request interrupts the wallpaper path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(IndexScreenTest.STORAGE);
        open(1);
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        // The first copy is row 1, wallpaper.jpg; while it exists, the second becomes
        // wallpaper1.jpg in row 2.
        assertWallpaperChooser(shadowOf(activity).getNextStartedActivity(), mediaStore, 1, "wallpaper.jpg", "green.jpg");
        pick(photo(1), "Set as wallpaper");
        assertWallpaperChooser(shadowOf(activity).getNextStartedActivity(), mediaStore, 2, "wallpaper1.jpg", "green.jpg");
    }

    @Test
    public void upReturnsToTheIndexAndAboutShowsTheVersion() throws Exception {
        open(2);
        // Up must start the index with CLEAR_TOP and finish this screen, as navigateHome does.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent index = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery128761.class.getName(), index.getComponent().getClassName());
        assertTrue((index.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.about);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Gallery", shadowOf(about).getTitle().toString());
        assertEquals("Version 1.0", shadowOf(about).getMessage().toString());
    }
}
