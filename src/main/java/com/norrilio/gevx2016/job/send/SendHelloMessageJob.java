/*
 * Posts a hello request built from the signed-in user, the target person and the message. It then
 * appends the returned hello to the stored list and posts it. After the last failed run, onCancel
 * posts an error event.
 */
package com.norrilio.gevx2016.job.send;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.events.HelloUpdatedEvent;
import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.job.fetch.SimpleApiJob;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends a hello (connection request with a message) from the signed-in user to a person, stores
 * it with the user's hellos and reports it.
 */
public class SendHelloMessageJob extends SimpleApiJob {
    private final String personId;
    private final String message;

    public SendHelloMessageJob(String accessToken, String personId, String message) {
        super("HelloJob");
        this.personId = personId;
        this.message = message;
    }

    @Override
    public void onRun() throws Throwable {
        // Keys are those the server expects; userId() and eventId() are read from AppInfo at run
        // time, not when the job is created.
        Map<String, String> request = new HashMap<>();
        request.put("from", userId());
        request.put("to", personId);
        request.put("message", message);
        // A non-2xx reply throws here, so nothing is stored or posted until the server has
        // accepted the hello.
        Hello hello = execute(apiService.sendHello(eventId(), request));
        PrefsWrapper prefs = PrefsWrapper.getInstance();
        // Read, append and write back. Running in the shared "HelloJob" group keeps two hello jobs
        // from writing the list at the same time.
        List<Hello> hellos = prefs.getHelloList();
        hellos.add(hello);
        prefs.setHelloList(hellos);
        eventBus.post(new HelloUpdatedEvent(hello, null));
    }

    @Override
    protected void onCancel() {
        // Posted only once the retries are used up, never after a success.
        eventBus.post(new HelloUpdatedEvent(null, "Unable to send the hello."));
    }
}
