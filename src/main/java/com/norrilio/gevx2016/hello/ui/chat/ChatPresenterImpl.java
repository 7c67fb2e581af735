package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.hellodata.channel.ChannelRepository;
import com.norrilio.gevx2016.hellodata.store.FilterStore;
import com.norrilio.gevx2016.data.helpers.MeetingParticipantIds;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.notifications.messages.MessageStore;
import com.norrilio.gevx2016.people.PeopleRepository2;

import java.util.Date;

/**
 * Abstracts the chat workflow so it can easily be tested in a decoupled manner.
 */
@SuppressWarnings("unused")
public class ChatPresenterImpl implements ChatPresenter {

    // refs to objects which load data.
    private HelloLoader helloRepository;
    private PeopleRepository2 personRepository;
    ChannelRepository channelRepository;
    private UserSession authStore;
    private MessageStore messageRepository;
    private FilterStore helloEventBus;

    // refs to data objects that are loaded.
    Hello hello;
    private Person person;

    /**
     * Every load, the first one and later pages alike, asks for 10 messages.
     */
    final int pageSize = 10;

    // view reference
    ChatView view;

    FilterStore.HelloListener helloListener = new HelloEventListener(this);
    FilterStore.MessageListener messageListener = new MessageEventListener(this);

    public ChatPresenterImpl(){
    }

    /**
     * Loads a page of messages starting from 0.
     */
    private void loadInitialMessages(){
        channelRepository.loadMessages(
                this.hello.getChannel(),
                pageSize,
                0,
                new InitialLoadCallback(this));
    }


    @Override
    public void onHelloIdSelected(String helloId) {
        loadHello(helloId);
    }

    private void loadHello(String helloId){
        if(ValidationUtils.isBlank(helloId)){
            return;
        }
        // The lookup is synchronous; the hello is either in the repository now or not at all.
        hello = helloRepository.getHello(helloId);

        if(ValidationUtils.isNull(hello)){
            // the hello could not be found
            return;
        }
        // we also load the associated person
        String personId = MeetingParticipantIds.getOtherParticipantId(hello, authStore.getUser().getId());
        person = personRepository.getPerson(personId);
        // With no person found, the view keeps whatever it showed before.
        if(person != null) {
            view.showPerson(person);
        }

        // we also display status update to the user's UI.
        view.updateSendBar(hello);

        // we also register for changes in the hello event bus.
        helloEventBus.addHelloListener(helloListener);
        helloEventBus.addMessageListener(messageListener);

        // Without a channel no messages load and the progress bar is never shown.
        if(ValidationUtils.isBlank(hello.getChannel())){
            return;
        }

        // Unread count is reset before loading, so it reads 0 while the messages are fetched.
        messageRepository.setUnreadCount(hello.getChannel(), 0);
        view.showProgress(true);
        loadInitialMessages();
    }

    @Override
    public void loadMoreMessages(int currentPage){
        // A hello must already be loaded; with a null hello this call throws.
        channelRepository.loadMessages(
                this.hello.getChannel(),
                pageSize,
                currentPage,
                new MessagesPageCallback(this));
    }

    /**
     * Removes the listeners registered for the loaded hello.
     */
    @Override
    public void detach(){
        helloEventBus.removeHelloListener(helloListener);
        helloEventBus.removeMessageListener(messageListener);
    }

    @Override
    public void onMessageAdded(Message message) {

    }

    @Override
    public Person getPerson() {
        return person;
    }

    /**
     * A message of this hello's channel is shown and the channel marked read; messages of other
     * channels are left to the unread counts.
     */
    @Override
    public void receiveMessage(Message message) {
        if (hello == null || !hello.getId().equalsIgnoreCase(message.getHelloId())) {
            return;
        }
        view.addMessage(message, true);
        channelRepository.markRead(hello.getChannel(), true);
    }

    @Override
    public void unsubscribe() {
        if (hello != null) {
            channelRepository.unsubscribe(hello.getChannel());
        }
    }

    @Override
    public void disconnect() {
        channelRepository.disconnect();
    }

    @Override
    public void sendMessage(String message){
        // When logged out, the message is dropped without telling the view.
        if(!authStore.isLoggedIn()){
            return;
        }

        User user = authStore.getUser();
        Message req = MeetingParticipantIds.createMessage(hello, message, user.getId(), new Date());

        // The message is added and scrolled to before the send completes; MessageSendCallback
        // handles the outcome.
        view.addMessage(req, true);
        channelRepository.sendMessage(
                hello.getChannel(),
                req,
                new MessageSendCallback(this)
        );
    }

    @Override
    public void goBack(){
        view.closeParentDialog();
    }

    /**
     * Refreshes the collection of messages for this page. When cache is set the progress is
     * hidden once the refresh ends.
     */
    private void refreshMessages(boolean cache){
        // Fetches the whole channel again; RefreshLoadCallback sorts the result and shows it.
        channelRepository.fetchMessages(hello.getChannel(), null, new RefreshLoadCallback(this, cache));
    }

    static void callRefreshMessages(ChatPresenterImpl presenter, boolean cache) {
        presenter.refreshMessages(cache);
    }

    // setter methods

    public void setHelloRepository(HelloLoader helloRepository) {
        this.helloRepository = helloRepository;
    }

    public void setPersonRepository(PeopleRepository2 personRepository) {
        this.personRepository = personRepository;
    }

    public void setChannelRepository(ChannelRepository channelRepository) {
        this.channelRepository = channelRepository;
    }

    public void setAuthStore(UserSession authStore) {
        this.authStore = authStore;
    }

    public void setMessageRepository(MessageStore messageRepository) {
        this.messageRepository = messageRepository;
    }

    public void setHelloEventBus(FilterStore helloEventBus) {
        this.helloEventBus = helloEventBus;
    }

    public void setView(ChatView view) {
        this.view = view;
    }
}
