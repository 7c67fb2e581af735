package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.model.UserResponseWrapper;

/**
 * Fetches a user's profile, by user id or, without one, by the signed-in Cognito e-mail, and
 * answers the request id with a UserResponseWrapper.
 */
public class FetchSessionJob extends SimpleApiJob {
    private final String userId;
    private final String requestId;

    public FetchSessionJob(String requestId) {
        this(null, requestId);
    }

    public FetchSessionJob(String userId, String requestId) {
        super("FetchSessionJob");
        this.userId = userId;
        this.requestId = requestId;
    }

    @Override
    public void onRun() throws Throwable {
        eventBus.post(new UserResponseWrapper(requestId, execute(userId != null ? apiService.getUser(userId)
                : apiService.getProfile(eventId(), PrefsWrapper.getInstance().getAwsEmailId())), JobStatus.SUCCESS, 0));
    }

    @Override
    protected void onCancel() {
        eventBus.post(new UserResponseWrapper(requestId, null, JobStatus.FAIL, 0));
    }
}
