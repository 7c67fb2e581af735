/*
 * Receives the outcome of a PrivacyManager request for a PrivateAppJob and turns it into an
 * InitResult posted on the owner's event bus. Success and error both set a status and a
 * private-app value on that result before posting, and onComplete does nothing.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.events.InitResult;
import com.norrilio.gevx2016.privacy.manager.PrivacyManager;
import com.norrilio.gevx2016.privacy.model.PrivateAppResponse;

import retrofit2.Response;

class PrivateAppResponseCallback implements PrivacyManager.Callback<PrivateAppResponse> {
    final Response retrofitResponse;
    final InitResult result;
    final PrivateAppJob owner;

    PrivateAppResponseCallback(PrivateAppJob owner, InitResult result, Response retrofitResponse) {
        this.owner = owner;
        this.result = result;
        this.retrofitResponse = retrofitResponse;
    }

    @Override
    public void onSuccess(PrivateAppResponse response) {
        result.setStatus(InitResult.InitStatus.SUCCESS);
        result.setPrivateApp((PrivateAppResponse) retrofitResponse.body());
        owner.eventBus.post(result);
    }

    @Override
    public void onComplete() {
        // do nothing
    }

    @Override
    public void onError(Exception ex) {
        result.setStatus(InitResult.InitStatus.FAIL);
        // On error the result carries the private app already stored in PrefsWrapper, so listeners
        // still get the last saved value along with FAIL.
        result.setPrivateApp(PrefsWrapper.getInstance().getPrivateApp());
        owner.eventBus.post(result);
    }
}
