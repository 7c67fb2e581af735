package com.norrilio.gevx2016.data.helpers;

import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.meetings.model.Meeting;

import java.util.Date;
import java.util.UUID;

/**
 * Who is on the other side of a hello or meeting, and the chat message a user writes into a hello.
 */
public class MeetingParticipantIds {

    /** The participant of the hello that is not userId (ids compared ignoring case). */
    public static String getOtherParticipantId(Hello hello, String userId) {
        return hello.getFrom() != null && hello.getFrom().equalsIgnoreCase(userId) ? hello.getTo() : hello.getFrom();
    }

    /** The participant of the meeting that is not userId (ids compared ignoring case). */
    public static String findParticipantId(Meeting meeting, String userId) {
        return meeting.getSenderId() != null && meeting.getSenderId().equalsIgnoreCase(userId)
                ? meeting.getReceiverId() : meeting.getSenderId();
    }

    /**
     * A new message of senderId in the hello's channel. It gets its id here, so the copy the
     * server stores and returns replaces it in the list.
     */
    public static Message createMessage(Hello hello, String text, String senderId, Date date) {
        Message message = new Message();
        message.setId(UUID.randomUUID().toString());
        message.setHelloId(hello.getId());
        message.setChannel(hello.getChannel());
        message.setSenderId(senderId);
        message.setContent(text);
        message.setUnixTimestamp(date.getTime() / 1000L);
        return message;
    }
}
