package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.hello.model.Hello;

/**
 * Posted after a hello was created or changed; error is null on success.
 */
public class HelloUpdatedEvent {
    private final Hello hello;
    private final String error;

    public HelloUpdatedEvent(Hello hello, String error) {
        this.hello = hello;
        this.error = error;
    }
}
