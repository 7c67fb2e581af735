package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.hello.model.Message;

/**
 * Asks the host to open the hello chat when the fragment has no back-stack container.
 */
public class SendHelloRequest {
    private final Message message;
    private final String personId;

    public SendHelloRequest(Message message, String personId) {
        this.message = message;
        this.personId = personId;
    }
}
