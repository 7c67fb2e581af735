/*
 * Shows a failed profile request's errors on the UI thread, after closing the progress dialog. A
 * null ErrorResponse only closes the dialog. A non-empty error list gives one toast per error;
 * otherwise the top-level message is toasted if it is non-null and non-empty.
 */
package com.norrilio.gevx2016.activity;

import android.widget.Toast;

import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.model.Error;
import com.norrilio.gevx2016.model.ErrorResponse;
import com.norrilio.gevx2016.model.ErrorResponseWrapper;

class ProfileErrorResultRunnable implements Runnable {
  final ProfileActivity activity;

  final ErrorResponseWrapper response;

  ProfileErrorResultRunnable(ProfileActivity activity, ErrorResponseWrapper response) {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public void run() {
    activity.progressDialog.dismiss();
    ErrorResponse responseMsg = response.getErrorResponse();
    if (ValidationUtils.isNull(responseMsg)) {
      return;
    }

    if (!ValidationUtils.isEmptyCollection(responseMsg.getErrors())) {
      for (Error error : responseMsg.getErrors()) {
        // The error's context key inside its message is replaced by the error path. For example,
        // message "name is required", key "name" and path "user.name" give "user.name is
        // required".
        String errorMessage = error.getMessage().replace(error.getContext().getKey(), error.getPath());
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
      }
    } else if (responseMsg.getMessage() != null && !responseMsg.getMessage().isEmpty()) {
      Toast.makeText(activity, responseMsg.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }
}
