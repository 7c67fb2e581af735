/*
 * Sends an e-mail to the event's validation endpoint together with a device label and platform.
 * The answer is posted under requestId as SUCCESS with a null message. On cancel it posts FAIL
 * with no result and a readable message.
 */
package com.norrilio.gevx2016.job.fetch;

import android.os.Build;

import com.norrilio.gevx2016.aws.model.AWSLogDevicePlatform;
import com.norrilio.gevx2016.aws.model.AWSVerifyEmailResponseWrapper;
import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.leads.model.ValidateLeadsRepEmailRequestModel;

/**
 * Checks an e-mail against the event's accounts (with this device and platform), answering the
 * request id with an AWSVerifyEmailResponseWrapper.
 */
public class RegisterDeviceJob extends SimpleApiJob {
    private final String eventId;
    private final String email;
    private final String requestId;

    public RegisterDeviceJob(String eventId, String email, String requestId) {
        super("RegisterDeviceJob");
        this.eventId = eventId;
        this.email = email;
        this.requestId = requestId;
    }

    @Override
    public void onRun() throws Throwable {
        // The device label is Build.MANUFACTURER and Build.MODEL joined by one space; the platform
        // pairs "Android" with the OS release string.
        ValidateLeadsRepEmailRequestModel request = new ValidateLeadsRepEmailRequestModel(email,
                Build.MANUFACTURER + " " + Build.MODEL, new AWSLogDevicePlatform("Android", Build.VERSION.RELEASE));
        eventBus.post(new AWSVerifyEmailResponseWrapper(requestId, JobStatus.SUCCESS,
                execute(apiService.validateEmail(eventId, request)), null));
    }

    @Override
    protected void onCancel() {
        eventBus.post(new AWSVerifyEmailResponseWrapper(requestId, JobStatus.FAIL, null, "Unable to verify the e-mail address."));
    }
}
