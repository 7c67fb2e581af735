/*
 * Applies a finished user job to ProfileActivity on the UI thread, branching on the response type.
 * Type 1 applies the returned user. It then uploads the pending avatar, or, if none is pending,
 * clears the unsaved flag, closes the dialog, toasts success and finishes the screen. Type 2 hands
 * the returned avatar to onAvatarUploaded.
 */
package com.norrilio.gevx2016.activity;

import android.widget.Toast;

import com.actigage.leads.R;
import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.model.UserResponseWrapper;

class ProfileUpdateResultRunnable implements Runnable {
  final ProfileActivity activity;

  final UserResponseWrapper response;

  ProfileUpdateResultRunnable(ProfileActivity activity, UserResponseWrapper response) {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public void run() {
    // On failure the progress dialog closes and a toast is shown.
    if (response.getResponseStatus() == JobStatus.SUCCESS) {
      // A type value other than 1 or 2 falls through the switch with no effect.
      switch (response.getType()) {
        case 1:
          activity.applyUserChanges(response.getUser());
          // pendingAvatarPath must be non-null here. An empty string means no new image was
          // picked.
          if (!activity.pendingAvatarPath.isEmpty()) {
            activity.uploadAvatar(activity.pendingAvatarPath);
          } else {
            activity.hasUnsavedChanges = false;
            activity.progressDialog.dismiss();
            Toast.makeText(activity, activity.getString(R.string.message_update_profile_success), Toast.LENGTH_SHORT).show();
            activity.finish();
          }
          break;
        case 2:
          activity.onAvatarUploaded(response.getUser().getAvatar());
          break;
      }
    } else {
      // The dialog exists only once Save was pressed; other failed user jobs reach here too.
      if (activity.progressDialog != null) {
        activity.progressDialog.dismiss();
      }
      Toast.makeText(activity, activity.getString(R.string.message_update_error), Toast.LENGTH_SHORT).show();
    }
  }
}
