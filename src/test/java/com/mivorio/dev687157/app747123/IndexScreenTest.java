/*
 * Drives the index screen Gallery128761 under Robolectric: start builds it and polls until the
 * grid has four cells and the last thumbnail's tag is null. The static helpers pick, entries,
 * asset, assertWallpaperChooser and assertShareChooser are shared with ContentScreenTest. Tests
 * cover the column math, tap navigation, the long-press menu, sharing through FileAssetProvider,
 * and the wallpaper flow: the storage request and its rationale, the copy into Pictures with its
 * LegacyMediaStore row, and the paths taken when no activity handles ATTACH_DATA. Each test gets a
 * fresh LegacyMediaStore, because JUnit makes a new instance per test.
 */
package com.mivorio.dev687157.app747123;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexScreenTest {
    /**
     * The permission array the wallpaper copy requests, which tests also grant by hand.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Asset folder of the photos, which is also the path part of FileAssetProvider URIs.
     */
    static final String PHOTOS = "Gallery128761/gallery_747123_687157_128761/";

    private final Application app = RuntimeEnvironment.getApplication();
    private final LegacyMediaStore mediaStore = LegacyMediaStore.install();
    private Gallery128761 activity;
    private GridView grid;

    private void start() throws InterruptedException {
        activity = Robolectric.buildActivity(Gallery128761.class).setup().get();
        grid = activity.findViewById(R.id.recycler);
        // Thumbnails arrive asynchronously, so this polls until all four cells exist and the last
        // one's tag is null.
        Waits.idleUntil(() -> grid.getChildCount() == 4 && thumbnail(3).getTag() == null);
    }

    private View item(int position) {
        // Each grid cell wraps the item as its first child, and clicks and long presses go to that
        // child.
        return ((ViewGroup) grid.getChildAt(position)).getChildAt(0);
    }

    private ImageView thumbnail(int position) {
        return item(position).findViewById(R.id.thumbnail);
    }

    /** Long-presses a thumbnail and picks the context menu entry with that title. */
    private AlertDialog pick(int position, String entry) {
        return pick(item(position), entry);
    }

    /** Long-presses the view and picks the context menu entry with that title. */
    static AlertDialog pick(View view, String entry) {
        // Fails the test if the view does not handle the long press.
        assertTrue(view.performLongClick());
        // Robolectric shows the context menu as a dialog, fetched here as the latest one.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // A title that matches nothing clicks nothing, so passing "none" only opens the menu and
        // returns it.
        for (int i = 0; i < entries(menu).size(); i++) {
            if (entries(menu).get(i).equals(entry)) {
                shadowOf(menu).clickOnItem(i);
            }
        }
        return menu;
    }

    static List<String> entries(AlertDialog menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
            titles.add(((MenuItem) menu.getListView().getAdapter().getItem(i)).getTitle().toString());
        }
        return titles;
    }

    static byte[] asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(PHOTOS + name)) {
            return in.readAllBytes();
        }
    }

    /**
     * The ATTACH_DATA chooser for the MediaStore row with that id, whose file is the photo's copy
     * under that name in a folder of Pictures.
     */
    static void assertWallpaperChooser(Intent chooser, LegacyMediaStore mediaStore, int row, String copy, String photo) throws Exception {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // The data URI is the images URI with the row id appended.
        assertEquals("content://media/external/images/media/" + row, attach.getData().toString());
        // paths is zero-based while row ids start at 1, so row 2 is paths.get(1).
        File file = new File(mediaStore.paths.get(row - 1));
        assertEquals(copy, file.getName());
        // Grandparent check: the copy sits in some subfolder of public Pictures, whose name is not
        // asserted.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), file.getParentFile().getParentFile());
        // The copy must match the asset byte for byte.
        assertArrayEquals(asset(photo), Files.readAllBytes(file.toPath()));
    }

    /** The ACTION_SEND chooser whose stream is the photo in FileAssetProvider. */
    static Uri assertShareChooser(Intent chooser, String photo) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // The authority is the package name plus .provider.FileAssetProvider, followed by the
        // asset path.
        assertEquals("content://com.mivorio.dev687157.app747123.provider.FileAssetProvider/" + PHOTOS + photo, stream.toString());
        return stream;
    }

    @Test
    public void showsEveryPhotoInFourColumnsWithoutUpOrAds() throws Exception {
        start();
        // 320x470 px: 320 / 106 = 3 columns leave a gap, so 4 columns of 80 px.
        assertEquals(4, grid.getNumColumns());
        for (int i = 0; i < 4; i++) {
            assertTrue(thumbnail(i).getDrawable() instanceof BitmapDrawable);
            assertEquals(80, thumbnail(i).getLayoutParams().width);
        }
        assertEquals("Photos", activity.getTitle());
        // Index 0 of activity_000_classes, so initContentView leaves Up off.
        assertEquals(0, activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void columnsThatFillTheWidthKeepTheirSize() throws Exception {
        start();
        // At 1080 wide, 1080 / 3 = 360 leaves no gap, so three columns keep 360 each, unlike the
        // 320-wide default.
        assertEquals(3, grid.getNumColumns());
        assertEquals(360, thumbnail(0).getLayoutParams().width);
    }

    @Test
    public void tapOpensThatPhotoOnce() throws Exception {
        start();
        item(2).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery128761_Content.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("index_position", -1));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // A second queued start would mean the tap opened the screen twice.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void longPressOffersWallpaperAndShare() throws Exception {
        start();
        // "none" matches no entry, so this only opens the menu for inspection.
        AlertDialog menu = pick(1, "none");
        assertEquals("Photo", shadowOf(menu).getTitle().toString());
        assertEquals(List.of("Set as wallpaper", "Share"), entries(menu));
    }

    @Test
    public void shareServesThePhotoThroughTheProvider() throws Exception {
        start();
        pick(1, "Share");
        // Item 1 is green.jpg, and the returned stream URI is then read back through the resolver.
        Uri stream = assertShareChooser(shadowOf(activity).getNextStartedActivity(), "green.jpg");
        ContentResolver resolver = app.getContentResolver();
        try (InputStream in = resolver.openInputStream(stream)) {
            assertArrayEquals(asset("green.jpg"), in.readAllBytes());
        }
        // The provider also answers a query with the OpenableColumns display name and size, plus a
        // mime_type column.
        try (Cursor row = resolver.query(stream, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("green.jpg", row.getString(row.getColumnIndex("_display_name")));
            assertEquals(asset("green.jpg").length, row.getLong(row.getColumnIndex("_size")));
            assertEquals("image/jpeg", row.getString(row.getColumnIndex("mime_type")));
        }
        // A name missing from the asset folder must fail with FileNotFoundException and exactly
        // this message.
        Uri missing = Uri.parse("content://com.mivorio.dev687157.app747123.provider.FileAssetProvider/none.jpg");
        try {
            resolver.openInputStream(missing).close();
            fail();
        } catch (FileNotFoundException expected) {
            assertEquals("Unable to open " + missing, expected.getMessage());
        }
    }

    @Test
    public void wallpaperAsksForStorageThenCopiesAndOffersChooser() throws Exception {
        start();
        pick(0, "Set as wallpaper");
        // Request code 2 marks the storage request, and nothing is copied before it is granted.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(mediaStore.paths.isEmpty());

        shadowOf(app).grantPermissions(STORAGE);
        // The shadow does not call the result callback itself, so the test grants and then
        // delivers it by hand.
        activity.onRequestPermissionsResult(2, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        // The pending pick of position 0, red.jpg, resumes once the grant arrives.
        assertWallpaperChooser(shadowOf(activity).getNextStartedActivity(), mediaStore, 1, "wallpaper.jpg", "red.jpg");

        // The copy is gone, so its name comes free and its row is found again.
        assertTrue(new File(mediaStore.paths.get(0)).delete());
        pick(1, "Set as wallpaper");
        assertWallpaperChooser(shadowOf(activity).getNextStartedActivity(), mediaStore, 1, "wallpaper.jpg", "green.jpg");
        assertEquals(1, mediaStore.paths.size());

        // With wallpaper.jpg still present, the next copy takes wallpaper1.jpg and a new row 2.
        pick(2, "Set as wallpaper");
        assertWallpaperChooser(shadowOf(activity).getNextStartedActivity(), mediaStore, 2, "wallpaper1.jpg", "blue.jpg");
    }

    @Test
    public void rationaleComesFirstAndDenialSetsNothing() throws Exception {
        start();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        pick(0, "Set as wallpaper");
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.file_save_permission_request), shadowOf(rationale).getMessage().toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive button queued before the request is checked.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.onRequestPermissionsResult(2, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        // The only started activity is the permission request itself; denial starts no chooser and
        // copies nothing.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(mediaStore.paths.isEmpty());
    }

    @Test
    public void withoutChooserTheWallpaperIsWrittenAndToastedOnce() throws Exception {
        // SET_WALLPAPER is granted, so isFallbackNeeded is false and the app writes the wallpaper
        // itself.
        shadowOf(app).grantPermissions(STORAGE[0], Manifest.permission.SET_WALLPAPER);
        // With checkActivities on, unresolved starts fail, and nothing is registered for
        // ATTACH_DATA, so canAttachData is false.
        shadowOf(app).checkActivities(true);
        start();
        pick(3, "Set as wallpaper");
        assertTrue(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        // Two change broadcasts must still yield only one toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // The broadcasts are delivered on the main looper, so idle before counting toasts.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutChooserOrSetWallpaperTheSystemPickerOpens() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        shadowOf(app).checkActivities(true);
        // A resolvable ACTION_SET_WALLPAPER target, since checkActivities would otherwise reject
        // the start.
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new android.content.pm.ActivityInfo();
        picker.activityInfo.packageName = "android";
        picker.activityInfo.name = "WallpaperPicker";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
        start();
        pick(3, "Set as wallpaper");
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
        // Without SET_WALLPAPER nothing is written; the picker is left to do it.
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
