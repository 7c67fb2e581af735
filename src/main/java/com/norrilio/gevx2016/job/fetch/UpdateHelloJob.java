/*
 * Sends an accepted status for one hello and posts the server's copy. Any failure is retried by
 * SimpleApiJob and then ends in a single error event from onCancel.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.events.HelloUpdatedEvent;
import com.norrilio.gevx2016.hello.model.Hello;

import java.util.Collections;

/**
 * Accepts a hello (connection request) sent to the signed-in user and reports the updated hello.
 */
public class UpdateHelloJob extends SimpleApiJob {
    private final String helloId;

    public UpdateHelloJob(String accessToken, String helloId) {
        // The group is shared with SendHelloMessageJob, so hello jobs run one at a time.
        super("HelloJob");
        this.helloId = helloId;
    }

    @Override
    public void onRun() throws Throwable {
        Hello hello = execute(apiService.updateHello(eventId(), helloId, Collections.singletonMap("status", "accepted")));
        eventBus.post(new HelloUpdatedEvent(hello, null));
    }

    @Override
    protected void onCancel() {
        // A null hello together with a message marks the failure for listeners.
        eventBus.post(new HelloUpdatedEvent(null, "Unable to update the hello."));
    }
}
