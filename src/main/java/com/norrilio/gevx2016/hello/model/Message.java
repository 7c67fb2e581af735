/*
 * Chat message that is passed between the repositories, the presenters and the chat view, and is
 * Serializable so it can travel in a Bundle or Intent. Plain accessors carry both the server
 * fields and the display fields. compareTo orders by unixTimestamp and then by pubnubTimeStamp,
 * while equals and hashCode look only at id. So two copies of one message with different
 * timestamps are equal but may sort apart.
 */
package com.norrilio.gevx2016.hello.model;

import java.io.Serializable;
import java.util.Map;

/**
 * A chat message. unixTimestamp is in seconds; month, dayOfMonth and the readable texts are
 * filled on the device for display. Messages are equal by id and sort newest first.
 */
public class Message implements Serializable, Comparable<Message> {
    private String id;
    private String helloId;
    private String channel;
    private String senderId;
    private String content;
    /**
     * Has a getter but no setter in this class.
     */
    private Map<String, String> personalizedContent;
    private long unixTimestamp;
    /**
     * Boxed so that a copy not yet returned by the server can have no timetoken; see timetoken
     * below.
     */
    private Long pubnubTimeStamp;
    private int month;
    private int dayOfMonth;
    private String readableDate;
    private String readableTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHelloId() {
        return helloId;
    }

    public void setHelloId(String helloId) {
        this.helloId = helloId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, String> getPersonalizedContent() {
        return personalizedContent;
    }

    public long getUnixTimestamp() {
        return unixTimestamp;
    }

    public void setUnixTimestamp(long unixTimestamp) {
        this.unixTimestamp = unixTimestamp;
    }

    public Long getPubnubTimeStamp() {
        return pubnubTimeStamp;
    }

    public void setPubnubTimeStamp(Long pubnubTimeStamp) {
        this.pubnubTimeStamp = pubnubTimeStamp;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public String getPrettyDate() {
        return readableDate;
    }

    public void setReadableDate(String readableDate) {
        this.readableDate = readableDate;
    }

    public String getPrettyTime() {
        return readableTime;
    }

    public void setReadableTime(String readableTime) {
        this.readableTime = readableTime;
    }

    /** Within one second the server's order decides; a message not stored yet is the newest. */
    @Override
    public int compareTo(Message other) {
        // The arguments are swapped so that later seconds come first: with other at 200 and this
        // at 100, the result is positive, so this sorts after other.
        int order = Long.compare(other.unixTimestamp, unixTimestamp);
        // Only reached within the same second. The larger timetoken sorts first: with tokens 5 and
        // 9, the message with 9 comes before the one with 5.
        return order != 0 ? order : Long.compare(timetoken(other), timetoken(this));
    }

    /**
     * Turns a null pubnubTimeStamp into Long.MAX_VALUE so compareTo can compare primitives without
     * unboxing a null.
     */
    private static long timetoken(Message message) {
        return message.pubnubTimeStamp != null ? message.pubnubTimeStamp : Long.MAX_VALUE;
    }

    @Override
    public boolean equals(Object o) {
        // When id is null the id check fails for every other object, so such a message equals only
        // itself through the reference test.
        return o == this || (o instanceof Message && id != null && id.equals(((Message) o).id));
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which agrees with equals, since a null-id message equals only
        // itself.
        return id != null ? id.hashCode() : 0;
    }
}
