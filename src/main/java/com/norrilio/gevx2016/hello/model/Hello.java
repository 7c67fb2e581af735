package com.norrilio.gevx2016.hello.model;

/**
 * A connection request between two people; status is the server's value ("sent", "accepted",
 * ...), errors the server's message when the request failed.
 */
public class Hello {
    private String id;
    private String from;
    private String to;
    private String status;
    private String channel;
    private String errors;

    public String getId() {
        return id;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getStatus() {
        return status;
    }

    public String getChannel() {
        return channel;
    }

    public String getErrors() {
        return errors;
    }
}
