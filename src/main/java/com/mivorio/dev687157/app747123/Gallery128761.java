/*
 * Shows a grid of photo thumbnails read from app assets and lets the user open, share, or set a
 * photo as wallpaper. onCreate derives a square thumbnail size and a column count from the
 * display, then attaches a PhotoAdapter whose rows are listed in one string array. Tapping a
 * thumbnail starts Gallery128761_Content at that position. A long press opens a context menu that
 * onContextItemSelected decodes: sharing sends a content URI built from the photo's asset path,
 * and setting a wallpaper first secures write-storage permission, then copies the asset to public
 * storage and offers a chooser. A receiver registered for the activity's lifetime turns a
 * wallpaper-changed broadcast into a success toast when this screen asked for the change.
 */
package com.mivorio.dev687157.app747123;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery128761 extends MivorioActivity{

	/**
	 * Shared by all instances and read only by shouldShowAds.
	 */
	static private ActivityFeatures activityFeatures = new ActivityFeatures();

	protected RecyclerView recycler = null;
	/**
	 * Computed in onCreate before the adapter is built. Each PhotoHolder reads it to size its
	 * thumbnail view.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;

	/**
	 * 1 selects a GridLayoutManager plus spacing decoration. 0 and any other value select a
	 * vertical list.
	 */
	private int layoutMode = 1;

	protected RecyclerView.LayoutManager layoutManager = null;

    /**
     * -1 means the index is not resolved yet, and onCreate then asks ActivityNavigator for it.
     */
    int activityIndex = -1;

    private int selectedIndex = -1;

    /**
     * One item per entry of the photo index array. Thumbnails are loaded by asset path through
     * ImageLoader.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {
        private Context context;
        private final LayoutInflater inflater;
        private ImageLoader imageLoader = null;

        /**
         * These initializers run when the adapter is constructed and read the outer activity's
         * resources. The item count is this array's length.
         */
        int photoIndexFilesId = R.array.Gallery128761_photo_index_files;
        Resources resources = getResources();
        String[] photoIndexFiles = resources.getStringArray(photoIndexFilesId);

        public PhotoAdapter(final Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageLoader.getInstance(context);
        }

        @Override
        public int getItemCount() {
            return this.photoIndexFiles.length;

        }

        public final class PhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;

            public PhotoHolder(final View view) {
                super(view);

                view.setOnClickListener(this);
                // Without either feature, no context menu listener is attached, so a long press
                // does nothing.
                if (Gallery128761.this.wallpaperEnabled || Gallery128761.this.shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }

                this.thumbnail = view.findViewById(R.id.thumbnail);

                if (this.thumbnail != null) {
                    // Keeps each thumbnail square at the width that onCreate worked out, so the
                    // columns fill the screen.
                    final LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(Gallery128761.this.thumbnailSize, Gallery128761.this.thumbnailSize);
                    this.thumbnail.setLayoutParams(layout);
                }

            }

            @Override
            public void onClick(final View view) {
                // This position becomes the index_position extra the content screen opens at.
                final int index = this.getAdapterPosition();
                try {
                    // The target class is resolved by name at run time. If it cannot be found, the
                    // click is ignored.
                    final Class contentClass = Class.forName("com.mivorio.dev687157.app747123.Gallery128761_Content");
                    final Intent intent = new Intent(Gallery128761.this, contentClass);
                    // CLEAR_TOP brings back an existing content screen in this task and drops any
                    // screens above it, instead of stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", index);
                    ActivityLauncher.launch(Gallery128761.this, intent);
                }
                catch (final ClassNotFoundException exception) {
                }
            }

            @Override
            public void onCreateContextMenu(final ContextMenu menu, final View view, final ContextMenu.ContextMenuInfo menuInfo) {

                final int index = this.getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (Gallery128761.this.wallpaperEnabled) {
                    // The group id encodes the action (1 for wallpaper, 3 for share) and the item
                    // id carries the adapter position. onContextItemSelected reads both.
                    menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
                }
                if (Gallery128761.this.shareEnabled) {
                    menu.add(3, index, 0, R.string.photo_context_menu_share);
                }
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final PhotoHolder photoHolder = (PhotoHolder) holder;
            if (photoHolder != null && photoHolder.thumbnail != null) {
                // For example, the index entry "a.jpg" gives
                // "Gallery128761/gallery_747123_687157_128761/a.jpg". The full-size path from
                // getPhotoAssetPath uses the same folder.
                final String assetFileName = "Gallery128761/gallery_747123_687157_128761/" +
                        this.photoIndexFiles[position];
                final ImageViewBitmapTarget target = new ImageViewBitmapTarget(photoHolder.thumbnail, assetFileName);
                // The tag records which path this view is waiting for, and the target is built for
                // that same path. When loadDrawable returns a drawable at once, it is shown
                // directly and the tag is cleared.
                photoHolder.thumbnail.setTag(assetFileName);
                final BitmapDrawable drawable = this.imageLoader.loadDrawable(assetFileName, target);
                if (drawable != null) {
                    photoHolder.thumbnail.setImageDrawable(drawable);
                    photoHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoHolder(view);
        }

    }

    /**
     * Controls both whether the context menu offers the wallpaper entry and whether setAsWallpaper
     * does anything.
     */
    private boolean wallpaperEnabled = !CompatFlags.isWallpaperDisabled();

    private boolean shareEnabled = true;

    /**
     * Set just before WallpaperManager.setStream and cleared after the toast or on failure. The
     * receiver toasts only while it is true, so wallpaper changes made elsewhere stay silent.
     */
    private boolean wallpaperSetPending = false;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();

    private final class WallpaperChangedReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            if (Gallery128761.this.wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery128761.this.wallpaperSetPending = false;
            }
        }
    }

    /**
     * Code 2 is stored before asking for permission so that onRequestPermissionsResult can
     * recognise the reply. pendingIndex keeps the photo position so a grant can resume with the
     * same photo.
     */
    int permissionRequestCode;
    private int pendingIndex;

    /**
     * Takes one of two paths. When the system is Gingerbread or later, or WallpaperCompat allows
     * attaching data, it copies the photo to public storage, finds or adds its MediaStore row, and
     * offers an ATTACH_DATA chooser. Otherwise it streams the asset straight into
     * WallpaperManager.
     */
    private void setAsWallpaper(final int index) {
        if (!this.wallpaperEnabled) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperCompat.canAttachData()) {
            if (this.wallpaperEnabled) {

                final String assetFileName = this.getPhotoAssetPath(index);

                if (assetFileName != "") {

                    // The copy gives the chooser's apps a real file to read. A null result means
                    // the copy failed, and the method ends without feedback.
                    final Uri uri = copyPhotoToGallery(index, this.wallpaperEnabled);
                    if (uri == null) {
                        return;
                    }

                    final File file = new File(uri.getPath());
                    final String path = file.getAbsolutePath();

                    final Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    final String[] projection = new String[] { BaseColumns._ID };

                    // The scan broadcast sent during the copy may already have added a row for
                    // this file. If so, its id is reused; otherwise a row is inserted for the
                    // path.
                    final Cursor cur = this.getContentResolver().query(baseUri, projection, "_data=? ", new String[] { path },
                        null);

                    final Uri imageUri;
                    if (cur != null && cur.moveToFirst()) {
                        final int imageId = cur.getInt(cur.getColumnIndex(BaseColumns._ID));
                        // For example, the id 57 gives the images media URI followed by "/57".
                        imageUri = Uri.withAppendedPath(baseUri, String.valueOf(imageId));
                    } else if (file.exists()){

                        final ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, path);
                        imageUri = this.getContentResolver().insert(baseUri, values);
                    }
                    else
                    {
                        imageUri = null;
                    }
                    if (cur != null) {
                        cur.close();
                    }

                    if (imageUri != null) {
                        final Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                        attachIntent.setDataAndType(imageUri, "image/*");
                        attachIntent.putExtra("mimeType", "image/*");

                        // Lets whichever app is chosen read and write the MediaStore URI it
                        // receives.
                        attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        final Intent wrapperIntent = Intent.createChooser(attachIntent, this.getString(R.string.set_as_chooser_title));
                        // Starts the chooser in its own task.
                        wrapperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        try {
                            this.startActivity(wrapperIntent);
                        }
                        catch (final ActivityNotFoundException notFound) {
                            // When no app can handle the chooser, control falls back either to
                            // WallpaperCompat or to setting the wallpaper directly from the asset
                            // stream.
                            if (WallpaperCompat.isFallbackNeeded()) {
                                WallpaperCompat.applyFallback(this);
                            }
                            else {
                                try {
                                    if (assetFileName != "") {
                                        try (final InputStream stream = getResources().getAssets().open(assetFileName)) {
                                            // The flag must be true before setStream, because the
                                            // WALLPAPER_CHANGED broadcast that setStream triggers
                                            // is what the receiver checks.
                                            this.wallpaperSetPending = true; // Prepare to show success
                                            // message
                                            WallpaperManager.getInstance(this).setStream(stream);
                                        }
                                        catch (final IOException error) {
                                            this.wallpaperSetPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                                catch (final NullPointerException npe) {
                                }
                            }
                        }
                    }
                }
            }
        }
        else {
            // On systems without the attach-data route, the asset is streamed directly. Nothing is
            // copied to storage, so this path does not need the storage permission.
            final String assetFileName = this.getPhotoAssetPath(index);
            if (assetFileName != "") {
                try (InputStream stream = getResources().getAssets().open(assetFileName)) {
                    this.wallpaperSetPending = true; // Prepare to show success message
                    WallpaperManager.getInstance(this).setStream(stream);
                }
                catch (IOException error) {
                    this.wallpaperSetPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Turns a list position into the full-size asset path by looking it up in
     * Gallery128761_photo_files and prefixing the gallery folder. The position comes from the
     * adapter, so this array is read in the same order as the index array.
     */
    private String getPhotoAssetPath(final int index) {
        final String[] photoFileNames = getResources().getStringArray(R.array.Gallery128761_photo_files);
        return photoFileNames[index] != "" ? "Gallery128761/" + "gallery_747123_687157_128761" + "/" + photoFileNames[index]
            : "";
    }

    private Uri copyPhotoToGallery(final int index, final boolean wallpaper) {
        final String source = this.getPhotoAssetPath(index);
        if (source != "") {
            final Uri uri = Uri.parse(source);
            if (uri != null) {
                final String assetName = uri.getLastPathSegment();
                // Takes everything from the last dot on, so "b.png" gives ".png".
                String extension = assetName.substring(assetName.lastIndexOf("."));
                String baseName = assetName;
                if (wallpaper) {
                    if (assetName == null || "".equals(assetName)) {
                        baseName = "wallpaper";
                        extension = ".jpg";
                    } else {
                        baseName = "wallpaper";
                        extension = assetName.substring(assetName.lastIndexOf("."));
                    }
                } else {
                    if (assetName == null || "".equals(assetName)) {
                        baseName = "image";
                        extension = ".jpg";
                    }
                }
                File galleryDir = null;
                // Below Froyo there is no getExternalStoragePublicDirectory, so the Pictures path
                // is built by hand. Both branches end in the same subfolder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    galleryDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Naruto Art Wallpaper");
                } else {
                    galleryDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Naruto Art Wallpaper");
                }
                if (!galleryDir.exists()) {
                    galleryDir.mkdirs();
                }
                String galleryPath = galleryDir.getAbsolutePath();
                if (galleryPath != null) {
                    // Picks a name that is not already taken, so earlier copies are never
                    // overwritten.
                    galleryPath = uniqueFileUrl(galleryPath, baseName, extension);
                }
                final Uri galleryUri;
                final File galleryFile;
                if (galleryPath != null) {
                    galleryUri = Uri.parse(galleryPath);
                    if (galleryUri != null) {
                        galleryFile = new File(galleryUri.getPath());
                    } else {
                        galleryFile = null;
                    }
                } else {
                    galleryFile = null;
                    galleryUri = null;
                }
                if (galleryFile != null) {
                    try {
                        final AssetFileDescriptor assetFile = this.getResources().getAssets().openFd(source);
                        copyAssetToFile(assetFile, galleryFile);
                        // Asks the media scanner to index the new file so it shows up in
                        // MediaStore and in gallery apps.
                        final Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, galleryUri);
                        sendBroadcast(scanIntent);
                        return galleryUri;
                    } catch (final IOException exception) {
                        // A failed copy gives null, so no missing or partial file is offered.
                        exception.printStackTrace();
                    }
                }
                return null;
            }
        }
        return null;
    }

    private static String uniqueFileUrl(final String directoryPath, final String baseName, final String extension) {
        String fileName = baseName + extension;
        int suffix = 0;
        File file = new File(directoryPath, fileName);
        while (file.exists()) {
            ++suffix;
            fileName = baseName + suffix + extension;
            file = new File(directoryPath, fileName);
        }

        return "file://" + directoryPath + File.separator + fileName;
    }

    /**
     * Copies the asset in 8 KB chunks and closes both streams in finally. Errors are logged and
     * rethrown, so copyPhotoToGallery sees the failure and returns null.
     */
    private static void copyAssetToFile(final AssetFileDescriptor fd, final File file) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            final byte[] buffer = new byte[8192];
            int length = 0;

            in = new BufferedInputStream(fd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            // read returns -1 at end of stream. Only the bytes actually read are written, because
            // the last chunk is usually shorter than the buffer.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        }
        catch (final IOException exception) {
            exception.printStackTrace();
            throw exception;
        }
        finally {
            try {
                if (in != null) {
                    in.close();
                }

                if (out != null) {
                    out.close();
                }
            }
            catch (final IOException exception) {
                exception.printStackTrace();
                throw exception;
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected final boolean hasBackgroundImage() {
                return false;
        }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);

    }

    @Override
    protected final String getScreenName() {
        return "Photo Index";
    }

	@Override
	protected final String getTitleText() {
        return this.getString(R.string.Gallery128761_activity_title);
	}

    @Override
    protected final boolean shouldShowAds() {
        // Whether ads appear is decided by the shared ActivityFeatures instance with the key
        // "none".
        return activityFeatures.hasFeatures(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        // The item id is the adapter position set in onCreateContextMenu. An id of -1 is passed to
        // the superclass.
        final int index = item.getItemId();
        boolean result = true;
        if (index == -1) {
            result = super.onContextItemSelected(item);
        }
        else {
            // Group 1 sets the wallpaper, 3 shares, and 2 does nothing. Any other group goes to
            // the superclass.
            switch (item.getGroupId()) {
                case 1: {
                    if (this.wallpaperEnabled) {
                        // Need WRITE_EXTERNAL_STORAGE permission
                        this.permissionRequestCode = 2;
                        // Saved before any permission request so the grant callback can finish
                        // with the same photo.
                        this.pendingIndex = index;
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // The system asks for a rationale after an earlier refusal. In that
                            // case a dialog explains why before the request is made again.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                final DialogInterface.OnClickListener opClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(final DialogInterface dialog, final int which) {
                                        // Both dialog buttons use this listener, but only the
                                        // positive one triggers the request. The other button just
                                        // closes the dialog.
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery128761.this, new String[] {
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                                        Gallery128761.this.permissionRequestCode);
                                                break;
                                        }
                                    }
                                };
                                final String message = this.getString(R.string.file_save_permission_request);
                                new android.support.v7.app.c.a(this).b(message).a(opClickListener)
                                        .b(opClickListener).a().show();
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, this.permissionRequestCode);
                            }
                        }
                        else {
                            // The permission is already granted, so the wallpaper is set
                            // immediately.
                            this.setAsWallpaper(index);
                        }
                    }
                    break;
                }

                case 2:
                    break;

                case 3: {
                    if (this.shareEnabled) {
                        // getShareIntent returns null when the share feature is off or the photo
                        // has no asset path, and then nothing is started.
                        final Intent shareIntent = this.getShareIntent(index);
                        if (shareIntent != null) {
                            this.startActivity(shareIntent);
                        }
                    }
                    break;
                }
                default:
                    result = super.onContextItemSelected(item);
                    break;
            }
        }

        return result;
    }

    private Intent getShareIntent(final int index) {
        Intent result = null;
        if (this.shareEnabled) {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            final String assetFileName = this.getPhotoAssetPath(index);
            if (assetFileName != "") {
                // The asset path follows the authority, for example
                // ".../FileAssetProvider/Gallery128761/dir/a.jpg". FileAssetProvider takes that
                // path without its leading slash as the asset name.
                intent.putExtra(Intent.EXTRA_STREAM, Uri
                        .parse("content://com.mivorio.dev687157.app747123.provider.FileAssetProvider" + "/" + assetFileName));

                result = Intent.createChooser(intent, this.getString(R.string.share_using));
            }
        }
        return result;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy. The two calls must stay paired.
        this.registerReceiver(this.wallpaperReceiver, wallpaperFilter);


        if (this.activityIndex == -1) {
            this.activityIndex = ActivityNavigator.getActivityIndex(this);
        }

        this.initContentView();

		this.recycler = this.findViewById(R.id.recycler);

		if (this.recycler != null) {
			final WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
			final Display display = wm.getDefaultDisplay();

            // On a 1000x1600 display, the size starts at min(333, 533) = 333. That gives 1000/333
            // = 3 columns, raised to 4 because 3 < 3.003. The size then becomes 1000/4 = 250, so
            // the columns fill the width.
            this.thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            this.columnCount = display.getWidth() / this.thumbnailSize;
            if (this.columnCount < (display.getWidth() / (double) this.thumbnailSize)) {
                ++this.columnCount;
            }
            this.thumbnailSize = display.getWidth() / this.columnCount;


			this.recycler.setHasFixedSize(true);


            switch (layoutMode) {
                case 0 : {
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                }
                case 1: {
                    this.layoutManager = new GridLayoutManager(this,this.columnCount);
                    break;
                }
                default : {
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                }
            }

			this.recycler.setLayoutManager(this.layoutManager);

			// Created only after thumbnailSize is set, because each holder reads that size when it
			// is built.
			this.adapter= new PhotoAdapter(this);

            if (this.layoutMode == 1) {
                this.recycler.addItemDecoration(new SpacingItemDecoration(this));
            }

			this.recycler.setAdapter(adapter);
		}

        final LinearLayout contentAdLayout = this.findViewById(R.id.contentAdLayout);
        AdBanner.attach(this, contentAdLayout);
    }

	PhotoAdapter adapter;

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
	    boolean handled = false;
	    switch (requestCode) {
            // Matches the code stored in onContextItemSelected.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    this.setAsWallpaper(this.pendingIndex);
                }
                // Code 2 is always consumed here. A denial simply leaves the wallpaper unchanged.
                handled = true;
                break;
            }
        }

        if (!handled) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

	@Override
	protected void onStart() {
		super.onStart();
		}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate. Without it, the receiver would outlive the
        // activity.
        this.unregisterReceiver(this.wallpaperReceiver);
    }
}
