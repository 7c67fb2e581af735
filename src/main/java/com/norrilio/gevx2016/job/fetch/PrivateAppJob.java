package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.events.InitResult;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.privacy.model.PrivateAppResponse;

import java.io.IOException;

import retrofit2.Response;

/**
 * A job whose InitResult is completed with the event's private app before it is posted: the
 * fetched app on success (also stored in prefs), else the stored one.
 */
public abstract class PrivateAppJob extends DataStoreJob {

    protected PrivateAppJob(String group) {
        super(group);
    }

    protected void postWithPrivateApp(String eventId, InitResult result) throws IOException {
        Response<PrivateAppResponse> response = apiService.getPrivateApp(eventId).execute();
        PrivateAppResponseCallback callback = new PrivateAppResponseCallback(this, result, response);
        if (response.isSuccessful()) {
            PrefsWrapper.getInstance().setPrivateApp(response.body());
            callback.onSuccess(response.body());
        } else {
            callback.onError(new NetworkException(response.code()));
        }
    }
}
