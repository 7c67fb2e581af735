/*
 * resolvePath reports exactly one outcome to the listener: a permission request, a resolved path,
 * or not found.
 */
package com.norrilio.gevx2016.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;

/**
 * Turns a picked image Uri into a file path. From API 23 reading the gallery needs
 * READ_EXTERNAL_STORAGE; without it the listener is asked to get the permission first.
 */
public class ImagePathResolver {

    public interface OnPathResolvedListener {
        void onPermissionRequired(Uri uri);

        void onImagePicked(String path);

        void onImageNotFound();
    }

    public static void resolvePath(Context context, Uri uri, OnPathResolvedListener listener) {
        // Checked on every call. When the permission is missing, the Uri is handed back so the
        // caller can try again once it is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionRequired(uri);
            return;
        }
        String path = null;
        // A file Uri carries the path itself. Any other scheme is queried for the image's DATA
        // column.
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // A null cursor or a query with no rows leaves path null, which ends in
            // onImageNotFound. A cursor that was returned is closed either way.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Index 0 is the DATA column, because the projection asks for that column
                    // alone.
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        if (path == null) {
            listener.onImageNotFound();
        } else {
            listener.onImagePicked(path);
        }
    }
}
