package com.norrilio.gevx2016.job.send;

import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.fetch.SimpleApiJob;
import com.norrilio.gevx2016.model.AuthResponse;
import com.norrilio.gevx2016.model.AuthResponseWrapper;
import com.norrilio.gevx2016.model.InvalidaUserInputPrivateAppWrapper;
import com.norrilio.gevx2016.util.GsonHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * Private-app login (from BaseActivity.trackLoginEvent): label is the user name and value the
 * password, or, without a user name, value is an access code. The answer is an AuthResponseWrapper
 * under the screen's session id; a refused login carries the server's message, a refused access code
 * is posted as InvalidaUserInputPrivateAppWrapper.
 */
public class SubmitLeadJob extends SimpleApiJob {
    private final String category;
    private final String action;
    private final String label;
    private final String value;
    private final String sessionId;

    public SubmitLeadJob(String category, String action, String label, String value, String sessionId) {
        super("SubmitLeadJob");
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
        this.sessionId = sessionId;
    }

    @Override
    public void onRun() throws Throwable {
        Map<String, String> login = new HashMap<>();
        login.put("category", category);
        login.put("action", action);
        login.put("username", label);
        login.put("password", value);
        Response<AuthResponse> response = apiService.loginPrivateApp(eventId(), login).execute();
        if (response.code() >= 500) {
            throw new NetworkException(response.code());
        }
        AuthResponse auth = response.isSuccessful() ? response.body()
                : GsonHelper.getInstance().fromJson(response.errorBody().charStream(), AuthResponse.class);
        if (!response.isSuccessful() && label == null) {
            eventBus.post(new InvalidaUserInputPrivateAppWrapper(new SecurityException(auth.getMessage())));
            return;
        }
        eventBus.post(new AuthResponseWrapper(sessionId, response.isSuccessful() ? JobStatus.SUCCESS : JobStatus.FAIL, auth));
    }

    @Override
    protected void onCancel() {
        eventBus.post(new AuthResponseWrapper(sessionId, JobStatus.FAIL, null));
    }
}
