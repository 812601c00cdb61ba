/*
 * Content provider that answers every request with an empty result. Query, type lookup, insert and
 * file open return null, delete and update report zero rows, and onCreate returns false. It holds
 * no state.
 */
package com.miui.org.chromium.chrome.browser.homepage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

public class HomeProvider extends ContentProvider {
    /**
     * Has the same value as the row counts that delete and update return, but those methods return
     * the literal 0 and do not read this field.
     */
    public static final int DEFAULT_RESULT = 0;

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        return false;
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}
