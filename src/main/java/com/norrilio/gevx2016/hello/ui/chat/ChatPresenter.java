package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.model.Person;

/**
 * The chat screen's logic, for a hello (ChatPresenterImpl) or for a person in meeting mode
 * (hellodata.presenter.chat.PersonChatPresenter).
 */
public interface ChatPresenter {

    void onHelloIdSelected(String helloId);

    /** Loads the page of older messages after the first currentPage messages shown. */
    void loadMoreMessages(int currentPage);

    /** Stops listening for messages and hello changes. */
    void detach();

    void onMessageAdded(Message message);

    /** Shows a message that arrived, when it belongs to this chat. */
    void receiveMessage(Message message);

    Person getPerson();

    void sendMessage(String message);

    void goBack();

    /** Stops the chat's channel (the user logged out). */
    void unsubscribe();

    void disconnect();
}
