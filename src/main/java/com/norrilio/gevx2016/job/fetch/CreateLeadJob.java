/*
 * Uploads a file as a multipart "avatar" part for a user id and posts the returned User as a
 * UserResponseWrapper of type 2. On cancel it posts a FAIL wrapper of the same type. Type 2 keeps
 * these answers apart from FetchSessionJob's type 0.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.model.UserResponseWrapper;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads a new avatar image for the user. The updated user comes back as a type-2
 * UserResponseWrapper; a rejected upload as an ErrorResponseWrapper.
 */
public class CreateLeadJob extends SimpleApiJob {
    private final String userId;
    private final String filePath;

    public CreateLeadJob(String userId, String filePath) {
        super("ProfileJob");
        this.userId = userId;
        this.filePath = filePath;
    }

    @Override
    public void onRun() throws Throwable {
        File file = new File(filePath);
        MultipartBody.Part avatar = MultipartBody.Part.createFormData("avatar", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        User user = executeOrReport(apiService.uploadAvatar(userId, avatar));
        // Only a non-null user is posted, so a null result posts nothing from onRun.
        if (user != null) {
            eventBus.post(new UserResponseWrapper(null, user, JobStatus.SUCCESS, 2));
        }
    }

    @Override
    protected void onCancel() {
        eventBus.post(new UserResponseWrapper(null, null, JobStatus.FAIL, 2));
    }
}
