/*
 * Shows a swipeable gallery of photos bundled as app assets, taking file names, titles and
 * captions from three parallel string arrays indexed by page position. PhotoPagerAdapter builds a
 * PhotoViewerFragment for each page and keeps weak references by position, so the captions toggle
 * and the page callbacks can apply the shared captionsVisible flag to the pages that are alive.
 * Share hands the asset to other apps through a content Uri. Set-as-wallpaper first checks storage
 * permission, then copies the asset into the public Pictures directory, resolves it to a
 * MediaStore Uri and offers an ATTACH_DATA chooser, using WallpaperManager directly in some cases.
 * A wallpaper-changed receiver registered in onCreate and unregistered in onDestroy shows a toast
 * only for changes this screen started, and caption visibility survives recreation under the
 * "CaptionState" key.
 */
package com.mivorio.dev687157.app747123;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery128761_Content extends MivorioActivity implements ViewPager.e {
    int currentIndex = -1;
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager photoPager;
    /**
     * When true, onCreate reads the launching intent's index_position extra to choose the starting
     * page.
     */
    private boolean useInitialIndex = true;
    /**
     * Read once when the activity is constructed; it removes the wallpaper menu item, leaves out
     * the wallpaper context entry and gates setAsWallpaper.
     */
    private boolean wallpaperEnabled = !CompatFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set to true just before WallpaperManager.setStream, so the receiver only toasts for changes
     * this screen caused; reset on failure or after the toast.
     */
    private boolean wallpaperSetPending = false;
    /**
     * Replaced in onCreate by the saved value, passed to each fragment getItem creates, and
     * flipped by the captions menu item.
     */
    private boolean captionsVisible = captionsEnabled;
    /**
     * Assigned in onCreate before setAdapter, so it is already set when getItem first runs.
     */
    private ImageLoader imageLoader = null;

    @Override
    public String[] getActivityClasses() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean shouldShowAds() {
        return activityFeatures.hasFeatures(this, "none");
    }

    /**
     * Toasts only while wallpaperSetPending is true and then clears it, so a later wallpaper
     * change made elsewhere shows nothing.
     */
    private class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    /**
     * The page count is the length of the photo files array; the titles and captions arrays are
     * read at the same position, so they must be at least as long.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Lets the caption code reach fragments the pager still holds without keeping destroyed
         * pages alive; destroyItem clears entries but leaves their keys, so get() can return null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return getResources().getStringArray(R.array.Gallery128761_photo_files).length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the fragment already held for this position, or one newly built by getItem,
            // so the stored reference always points at the current instance.
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                Fragment fragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> existingRef = fragmentRefs.get(position);
                if (existingRef != null) {
                    // Clears the previous reference before replacing it, so no caller keeps
                    // reaching a fragment that has been swapped out.
                    existingRef.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }

            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            // The key stays in the map with a cleared reference, which the loop in
            // onOptionsItemSelected treats as no live fragment.
            WeakReference<Fragment> existingRef = fragmentRefs.get(position);
            if (existingRef != null) {
                existingRef.clear();
            }
        }

        @Override
        public Fragment getItem(int photoIndex) {
            // Builds the fragment from the three arrays at the same index; for example, if
            // photo_files[2] is "b.jpg", the asset path becomes
            // "Gallery128761/gallery_747123_687157_128761/b.jpg". It returns null if resources are
            // unavailable.
            Fragment fragment = null;

            Resources resources = getResources();
            if (resources != null) {
                String[] photoFiles = resources.getStringArray(R.array.Gallery128761_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Gallery128761_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array.Gallery128761_photo_captions);

                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    // This prefix must match the one in getPhotoPath, or paging and sharing would
                    // point at different assets.
                    String assetPath = "Gallery128761/gallery_747123_687157_128761/" + photoFiles[photoIndex];
                    fragment = PhotoViewerFragment.newInstance(assetPath, photoTitles[photoIndex], photoCaptions[photoIndex],
                            captionsVisible, imageLoader);
                }
            }

            return fragment;
        }
    }

    private static ActivityFeatures activityFeatures = new ActivityFeatures();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();

        if (savedInstanceState != null) {
            // Falls back to true when the key is missing from the saved state.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsEnabled;
        }

        imageLoader = ImageLoader.getInstance(this);

        IntentFilter wallpaperChangeFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, wallpaperChangeFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        photoPager = findViewById(R.id.pager);
        {
            // Converts 16 dp into pixels for the current screen; at density 2.0 this gives a
            // 32-pixel gap between pages.
            final int marginInDp = 16;
            int marginInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginInDp, getResources().getDisplayMetrics());
            photoPager.setPageMargin(marginInPixels);
        }
        photoPager.setAdapter(pagerAdapter);
        // This activity's a and b overrides reapply caption visibility as pages scroll and settle.
        photoPager.setOnPageChangeListener(this);
        if (useInitialIndex) {
            Bundle extras = getIntent().getExtras();
            {
                int photoIndex = -1;
                // A missing extra, or a value of -1, leaves the pager on whatever page setAdapter
                // left it.
                if (extras != null) {
                    photoIndex = extras.getInt("index_position", -1);
                }
                if (photoIndex != -1) {
                    photoPager.a(photoIndex, false);
                }
            }
        }
        AdBanner.showBanner(this, findViewById(R.id.contentAdLayout), AdConfig.AdPlacement.CONTENT);
    }

    @Override
    protected boolean hasBackgroundImage() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.Gallery128761_activity_title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (shareEnabled) {
            MenuItem shareMenuItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareMenuItem != null) {
                shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int photoIndex = -1;

        switch (item.getItemId()) {
            case R.id.captions:
                {
                    // Flips the shared flag first, so fragments created later by getItem also get
                    // the new state.
                    captionsVisible = !captionsVisible;

                    photoIndex = photoPager.getCurrentItem();
                    // Only the visible page animates; the other live pages below change instantly.
                    updateFragmentCaptions(photoIndex, captionsVisible, true);
                    // Walks every position, but only fragments whose weak reference is still set
                    // get updated; the rest read captionsVisible when they are next created.
                    for (int i = 0; i < pagerAdapter.getCount(); ++i) {
                        Fragment fragment = null;
                        WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(i);
                        if (fragmentRef != null) {
                            fragment = fragmentRef.get();
                        }
                        PhotoViewerFragment photoFragment = (PhotoViewerFragment) fragment;
                        if (i != photoIndex && photoFragment != null) {
                            photoFragment.setCaptionVisible(captionsVisible, false);
                        }
                    }
                }
                break;
            case R.id.set_as_wallpaper:
                checkPermissionThenSetWallpaper();
                break;
            case R.id.share:
                {
                    photoIndex = photoPager.getCurrentItem();
                    Intent shareIntent = createShareIntent(photoIndex);
                    startActivity(shareIntent);
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = true;

        // Acts on the page currently shown; the -1 branch hands the item to the superclass.
        final int photoIndex = photoPager.getCurrentItem();
        if (photoIndex != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        checkPermissionThenSetWallpaper();
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent shareIntent = createShareIntent(photoIndex);
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    handled = super.onContextItemSelected(item);
                    break;
            }
        } else {
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }

    private Uri exportPhoto(int photoIndex, boolean wallpaper) {
        Uri exportedPhotoUri = null;
        String photoAssetUrl = getPhotoPath(photoIndex);
        if (photoAssetUrl != "") {
            Uri assetUri = Uri.parse(photoAssetUrl);
            if (assetUri != null) {
                String fileName = assetUri.getLastPathSegment();
                // The extension keeps its dot, for example ".jpg".
                String extension = fileName.substring(fileName.lastIndexOf("."));
                // For a wallpaper, the file name becomes "wallpaper" and keeps the source
                // extension, e.g. "cat.png" becomes "wallpaper.png".
                if (wallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    // When it is not a wallpaper, the asset keeps its own name and extension, so
                    // "b.jpg" is saved as "b.jpg", or "b1.jpg" if that name is taken.
                    if (fileName != null && !"".equals(fileName)) {
                    } else {
                        fileName = "image";
                        extension = ".jpg";
                    }
                }

                File dir;
                // Both branches point at the same subfolder name under Pictures; API 8 and later
                // ask Environment for the public Pictures directory, and older builds join the
                // path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Naruto Art Wallpaper");
                } else {
                    dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Naruto Art Wallpaper");
                }
                // Creates the folder on the first export.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String dirPath = dir.getAbsolutePath();
                if (dirPath != null) {
                    dirPath = uniqueFileUrl(dirPath, fileName, extension);
                }

                File file = null;
                if (dirPath != null) {
                    exportedPhotoUri = Uri.parse(dirPath);
                    if (exportedPhotoUri != null) {
                        file = new File(exportedPhotoUri.getPath());
                    }
                }

                if (file != null) {
                    try {
                        // openFd throws for assets stored compressed in the APK. The IOException
                        // is caught here and null is returned, so no missing or partial file is
                        // offered.
                        AssetFileDescriptor fd = getResources().getAssets().openFd(photoAssetUrl);
                        // On IOException the catch below sets the result to null, so callers never
                        // get a Uri for a failed copy.
                        copyAssetToFile(fd, file);
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, exportedPhotoUri);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        exportedPhotoUri = null;
                    }
                }
            }
        }

        return exportedPhotoUri;
    }

    // Appends an increasing number to the name until no file with that name exists.
    private static String uniqueFileUrl(String dirPath, String fileName, String extension) {
        String fullName;
        {
            int testNumber = 0;
            boolean tryAnotherFile;
            do {
                // Number 0 means no suffix; with "wallpaper" and ".png" it tries wallpaper.png,
                // then wallpaper1.png, wallpaper2.png, and so on, and returns the first one that
                // does not exist yet.
                String testName = (testNumber == 0 ? fileName + extension : fileName + testNumber + extension);
                File testFile = new File(dirPath, testName);
                tryAnotherFile = testFile.exists();
                fullName = testName;
                testNumber += 1;
            } while (tryAnotherFile);
        }
        return "file://" + dirPath + File.separator + fullName;
    }

    /**
     * On API 9 and later, or when WallpaperCompat.canAttachData() is true, it exports a copy,
     * turns it into a MediaStore content Uri and offers an ATTACH_DATA chooser. Otherwise it
     * streams the asset straight into WallpaperManager. A failed export returns without any
     * message.
     */
    private void setAsWallpaper(int photoIndex) {
        Uri imageFileUri = null;

        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperCompat.canAttachData()) {
                if (wallpaperEnabled) {
                    String photoAssetUrl = getPhotoPath(photoIndex);
                    if (photoAssetUrl != "") {
                        // wallpaperEnabled is true on this path, so the exported copy is named
                        // wallpaper, wallpaper1, and so on.
                        imageFileUri = exportPhoto(photoIndex, wallpaperEnabled);
                        if (imageFileUri == null) {
                            return;
                        }
                        File imageFile = new File(imageFileUri.getPath());
                        String filePath = imageFile.getAbsolutePath();
                        ContentResolver contentResolver = getContentResolver();
                        String[] selectionArgs = new String[]{filePath};
                        // Looks for an existing MediaStore row whose _data column equals the
                        // file's absolute path; a match with id 42 gives EXTERNAL_CONTENT_URI with
                        // "/42" appended.
                        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, "_data=? ", selectionArgs, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            imageFileUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (imageFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, filePath);
                            imageFileUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        } else {
                            imageFileUri = null;
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (imageFileUri != null) {
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(imageFileUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            // The receiving app needs these grants to open the content Uri.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            // NEW_TASK starts the chooser in its own task.
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            try {
                                startActivity(chooser);
                            } catch (ActivityNotFoundException e) {
                                // Runs only when no activity can take the chooser: either
                                // WallpaperCompat's fallback runs, or the asset is streamed into
                                // WallpaperManager.
                                if (WallpaperCompat.isFallbackNeeded()) {
                                    WallpaperCompat.applyFallback(this);
                                } else {
                                    try {
                                        if (photoAssetUrl != "") {
                                            try (InputStream stream = getResources().getAssets().open(photoAssetUrl)) {
                                                // The flag is set before setStream so that the
                                                // broadcast it triggers gets the success toast; the
                                                // catch clears it and shows the failure toast
                                                // instead.
                                                wallpaperSetPending = true;
                                                WallpaperManager.getInstance(this).setStream(stream);
                                            } catch (IOException error) {
                                                wallpaperSetPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException npe) {
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // This branch sets the wallpaper directly from the asset, without an exported copy
                // or a chooser.
                String photoAssetUrl = getPhotoPath(photoIndex);
                if (photoAssetUrl != "") {
                    try (InputStream stream = getResources().getAssets().open(photoAssetUrl)) {
                        wallpaperSetPending = true;
                        WallpaperManager.getInstance(this).setStream(stream);
                    } catch (IOException error) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * exportPhoto writes to shared storage, so WRITE_EXTERNAL_STORAGE is needed. If it is already
     * granted, the current page is set right away; otherwise a rationale dialog or a direct
     * request follows, and the result arrives in onRequestPermissionsResult.
     */
    private void checkPermissionThenSetWallpaper() {
        // Code 2 must match the case in onRequestPermissionsResult.
        permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // Only the positive button sends the request; any other button
                                // closes the dialog without asking.
                                ActivityCompat.requestPermissions(Gallery128761_Content.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
                                break;
                            default:
                                break;
                        }
                    }
                };
                // The same listener is passed to both builder calls; it reacts only to
                // BUTTON_POSITIVE.
                android.support.v7.app.c.a builder = new android.support.v7.app.c.a(this);
                builder.b(message).a(listener).b(listener).a().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
            }
        } else {
            int photoIndex = photoPager.getCurrentItem();
            setAsWallpaper(photoIndex);
        }
    }

    /**
     * Set to 2 before every request so the result comes back to the wallpaper case.
     */
    private int permissionRequestCode;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // Checks length first because a cancelled request delivers empty arrays. A denial
                // does nothing, and on a grant the page current at that moment is used, which may
                // differ from the page shown when the request started.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(photoPager.getCurrentItem());
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private Intent createShareIntent(int photoIndex) {
        Intent createdIntent = null;

        if (shareEnabled) {
            Intent sendIntent = null;
            if (shareEnabled) {
                sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/jpeg");
                String photoAssetUrl = getPhotoPath(photoIndex);
                if (photoAssetUrl != "") {
                    String providerPath = "content://com.mivorio.dev687157.app747123.provider.FileAssetProvider/";
                    Uri uri = Uri.parse(providerPath + photoAssetUrl);
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                } else {
                    sendIntent = null;
                }
            }

            if (sendIntent != null) {
                createdIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
            }
        }

        return createdIntent;
    }

    /**
     * Returns the asset path relative to the assets root, using the same prefix as getItem, or an
     * empty string when the index is outside the photo list.
     */
    private String getPhotoPath(int photoIndex) {
        String photoPath = "";
        Resources resources = getResources();
        String[] photoFiles = resources.getStringArray(R.array.Gallery128761_photo_files);

        if (photoIndex >= 0 && photoIndex < photoFiles.length && photoFiles[photoIndex] != "") {
            photoPath = "Gallery128761/gallery_747123_687157_128761/" + photoFiles[photoIndex];
        }

        return photoPath;
    }

    @Override
    public int getThemeResId() {
        // Swaps each of the two Unpinned detail themes for its Pinned counterpart; any other theme
        // is returned unchanged.
        int themeResId = super.getThemeResId();
        if (themeResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            themeResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (themeResId == R.style.DetailOverrides_UnpinnedNoImage) {
            themeResId = R.style.DetailOverrides_PinnedNoImage;
        }
        return themeResId;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected final String getScreenName() {
        return "Photo";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Read back in onCreate and onRestoreInstanceState, both of which default to true.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void a(int page) {
    }

    // Keeps the captions of the pages in view in sync while scrolling.
    @Override
    public void a(int page, float offset) {
        // Updates the page and the one after it without animation; on the last page the range
        // check in updateFragmentCaptions skips page + 1.
        updateFragmentCaptions(page, captionsVisible, false);
        updateFragmentCaptions(page + 1, captionsVisible, false);
    }

    @Override
    public void b(int page) {
        // Clears the pager's activeView field before reapplying the caption state to the page that
        // was passed in.
        this.photoPager.activeView = null;

        updateFragmentCaptions(page, captionsVisible, false);
    }

    /**
     * Ignores indexes outside the adapter's range; instantiateItem returns the held fragment or
     * creates one through getItem, and in both cases records it in fragmentRefs.
     */
    private void updateFragmentCaptions(int fragmentIndex, boolean captionsVisible, boolean animate) {
        if (fragmentIndex >= 0 && fragmentIndex < pagerAdapter.getCount()) {
            PhotoViewerFragment photoFragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(this.photoPager, fragmentIndex);
            if (photoFragment != null) {
                photoFragment.setCaptionVisible(captionsVisible, animate);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    /**
     * Copies the asset in 8192-byte chunks until read returns -1, then closes both streams.
     * Closing the buffered output flushes its last bytes, so the file is only complete after
     * close. Any IOException is printed and rethrown, which makes exportPhoto return null.
     */
    private static void copyAssetToFile(AssetFileDescriptor fd, File outFile) throws IOException {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;

        try {
            byte[] buf = new byte[8192];
            bis = new BufferedInputStream(fd.createInputStream());
            bos = new BufferedOutputStream(new FileOutputStream(outFile));
            while (true) {
                int byteCount = bis.read(buf);
                if (byteCount == -1) {
                    break;
                }
                bos.write(buf, 0, byteCount);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }
}
