package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.aws.model.LogStatus;
import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.meetings.model.Meeting;
import com.norrilio.gevx2016.model.Person;

import java.util.List;

/**
 * The chat screen as its presenter drives it. May be called from any thread.
 */
public interface ChatView {

    void onMeetingChanged(Meeting meeting);

    void showProgress(boolean show);

    void updateSendBar(Hello hello);

    void closeParentDialog();

    void showPerson(Person person);

    void showMessage(String message);

    /** Shows the meeting with the person (null: none) and then loads the hello. */
    void showMeetingStatus(Meeting meeting);

    /** Inserts the message, or updates the shown one with the same id. */
    void addMessage(Message message, boolean scrollToBottom);

    void logMessage(Hello hello, LogStatus status, String reason);

    /** Merges the messages into the shown ones. */
    void onMessagesLoaded(List<Message> messages, boolean scrollToBottom);
}
