/*
 * Serves photos packed in the app's assets to other apps through content URIs. The URI path, minus
 * its leading slash, is taken as the asset name. openAssetFile and openTypedAssetFile both open
 * that asset with the AssetManager captured in onCreate. query describes the asset in a one-row
 * cursor with its name, its size when known, and a fixed JPEG type. Writes are not supported:
 * insert returns null, and update and delete report zero rows.
 */
package com.mivorio.dev687157.app747123;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    /**
     * Set in onCreate. Every open and query call relies on it, so those calls need onCreate to
     * have run first.
     */
    private AssetManager assets;

    private static String getErrorMessage(final Uri uri) {
        // Builds the "unable to open" text, with the URI filled in, that every
        // FileNotFoundException thrown here carries.
        return MivorioApplication.getAppContext().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(final Uri uri) {
        // Every URI is reported as JPEG, whatever the asset's real format.
        return "image/jpeg";
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        this.assets = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(final Uri uri, final String mode) throws FileNotFoundException {
        final String assetFileName = uri.getPath().substring(1);
        if (assetFileName == null) {
            throw new FileNotFoundException(getErrorMessage(uri));
        }
        else {
            try {
                // AssetManager.openFd returns a descriptor into the APK. An asset that is missing
                // or stored compressed raises IOException, which reaches the caller as
                // FileNotFoundException.
                return this.assets.openFd(assetFileName);
            }
            catch (final IOException exception) {
                throw new FileNotFoundException(getErrorMessage(uri));
            }
        }
    }

    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(final Uri uri, final String mimeTypeFilter, final Bundle opts)
        throws FileNotFoundException {
        // Does the same lookup as openAssetFile. The MIME filter and the options are not
        // consulted.
        final String assetFileName = uri.getPath().substring(1);
        if (assetFileName == null) {
            throw new FileNotFoundException(getErrorMessage(uri));
        }
        else {
            try {
                return this.assets.openFd(assetFileName);
            }
            catch (final IOException exception) {
                throw new FileNotFoundException(getErrorMessage(uri));
            }
        }
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs,
        final String sortOrder) {

        final String assetFileName = uri.getPath().substring(1);
        // Stays 0 when the asset cannot be opened, and that removes the _size column below.
        long fileSize = 0;
        if (assetFileName != null) {
            try {
                final AssetFileDescriptor fd = this.assets.openFd(assetFileName);
                if (fd != null) {
                    fileSize = fd.getLength();
                    // The descriptor is opened only to read its length, so it is closed right
                    // away.
                    fd.close();
                }
            }
            catch (final IOException exception) {
                // Give up on file size
            }
        }

        // A 40960-byte asset gives four columns with _size 40960. A failed lookup gives three
        // columns and no size.
        final String columns[] =
            fileSize == 0 ? new String[] { "_display_name", "mime_type", "_data" } : new String[] { "_display_name",
                "_size", "mime_type", "_data" };
        final MatrixCursor cursor = new MatrixCursor(columns);

        if (fileSize == 0) {
            // The name and _data columns both hold the URI's last path segment, not a filesystem
            // path.
            cursor.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() });
        }
        else {
            cursor.addRow(new Object[] { uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment() });
        }

        return cursor;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        return 0;
    }
}
