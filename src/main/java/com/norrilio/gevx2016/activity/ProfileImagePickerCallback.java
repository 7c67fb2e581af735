/*
 * Receives what ImagePathResolver reports for a picked avatar image. When permission is needed on
 * API 23 or later, it keeps the uri on the activity and requests storage read access with code
 * 2000; below API 23 that call does nothing. A resolved path is previewed in the avatar view,
 * marks the profile dirty, shows Save and is stored as pendingAvatarPath. A missing image gives a
 * toast.
 */
package com.norrilio.gevx2016.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.norrilio.gevx2016.util.ImagePathResolver;

import java.io.File;

class ProfileImagePickerCallback implements ImagePathResolver.OnPathResolvedListener {
  final ProfileActivity activity;

  ProfileImagePickerCallback(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPermissionRequired(Uri uri) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      activity.imageUri = uri;
      activity.requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2000);
    }
  }

  @Override
  public void onImagePicked(String path) {
    File imgFile = new File(path);
    // The preview is skipped when the file is absent, but the path is still recorded and Save
    // still shows.
    if (imgFile.exists()) {
      Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
      activity.avatar.setImageBitmap(myBitmap);
    }
    activity.hasUnsavedChanges = true;
    activity.save.setVisibility(View.VISIBLE);
    activity.pendingAvatarPath = path;
  }

  @Override
  public void onImageNotFound() {
    Toast.makeText(activity, "Image not found.", Toast.LENGTH_SHORT).show();
  }
}
