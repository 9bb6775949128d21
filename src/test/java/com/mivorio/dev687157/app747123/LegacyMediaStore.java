/*
 * A content provider installed under the MediaStore authority that keeps each inserted _data path
 * in a list. A row's id is its one-based place in that list. A query answers with that id when its
 * first selection argument is a stored path. install() must run before the code under test reaches
 * the MediaStore, so that its calls land here.
 */
package com.mivorio.dev687157.app747123;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The MediaStore as the app's target SDK 28 has it, rows found and inserted by their _data path;
 * Robolectric's own refuses _data as Android 10 does for newer targets.
 */
public class LegacyMediaStore extends ContentProvider {
    /**
     * Index i holds the path of row id i + 1. A path inserted twice is appended again, and indexOf
     * then finds the first copy.
     */
    final List<String> paths = new ArrayList<>();

    static LegacyMediaStore install() {
        return Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns._ID});
        // Only selectionArgs[0] is read, so the projection, the selection text and the sort order
        // make no difference to the answer.
        if (paths.contains(selectionArgs[0])) {
            rows.addRow(new Object[] {paths.indexOf(selectionArgs[0]) + 1});
        }
        return rows;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        paths.add(values.getAsString(MediaStore.Images.Media.DATA));
        // Example: after two inserts the second returns uri/2, and a query for that second path
        // gives a row with id 2.
        return ContentUris.withAppendedId(uri, paths.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
