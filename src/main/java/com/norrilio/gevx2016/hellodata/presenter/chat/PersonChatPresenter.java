/*
 * Presenter for the chat with one person in meeting mode. The chat is keyed by the person id and
 * the user's clientId rather than by a hello id. onHelloIdSelected shows the person, registers the
 * message and meeting listeners and loads the user's meetings. It passes the meeting with this
 * person, or null, to the view. Every message operation calls findHello again, so a hello stored
 * after the chat opened is picked up on the next call. The dependencies arrive through setters,
 * and all of them must be set before onHelloIdSelected.
 */
package com.norrilio.gevx2016.hellodata.presenter.chat;

import com.norrilio.gevx2016.aws.model.LogStatus;
import com.norrilio.gevx2016.data.helpers.MeetingParticipantIds;
import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.hello.ui.chat.ChatPresenter;
import com.norrilio.gevx2016.hello.ui.chat.ChatView;
import com.norrilio.gevx2016.hellodata.channel.ChannelRepository;
import com.norrilio.gevx2016.hellodata.channel.MessageRepository;
import com.norrilio.gevx2016.hellodata.store.FilterStore;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.meetings.api.MeetingApi;
import com.norrilio.gevx2016.meetings.model.Meeting;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.notifications.messages.MessageStore;
import com.norrilio.gevx2016.people.PeopleRepository2;
import com.norrilio.gevx2016.session.UserSession;

import java.util.Date;
import java.util.List;

/**
 * The chat with a person in meeting mode: shows the meeting between the user (clientId) and the
 * person and follows its changes; the view then loads their hello. Messages go to the hello
 * between the two that is stored by then.
 */
public class PersonChatPresenter implements ChatPresenter {
    /**
     * Number of older messages requested per loadMoreMessages call.
     */
    private static final int PAGE_SIZE = 10;

    private final String personId;
    private final String clientId;

    /**
     * Set through the setters below, not the constructor. Each one is used without a null check.
     */
    private HelloLoader helloRepository;
    private PeopleRepository2 personRepository;
    private UserSession authStore;
    private ChannelRepository channelRepository;
    private FilterStore helloEventBus;
    private MeetingApi meetingApi;
    private MessageStore messageRepository;
    private ChatView view;

    private Person person;

    private final FilterStore.HelloListener helloListener = new FilterStore.HelloListener() {
        @Override
        public void onMessageReceived(Message message) {
            receiveMessage(message);
        }
    };

    /**
     * Follows the meeting changes of every meeting of the user. It only forwards those whose other
     * participant, compared without regard to case, is this person.
     */
    private final MeetingApi.MeetingCallback<Meeting> meetingListener = new MeetingApi.MeetingCallback<Meeting>() {
        @Override
        public void onMeetingChanged(Meeting meeting) {
            if (personId.equalsIgnoreCase(MeetingParticipantIds.findParticipantId(meeting, clientId))) {
                view.showMeetingStatus(meeting);
            }
        }
    };

    public PersonChatPresenter(String personId, String clientId) {
        this.personId = personId;
        this.clientId = clientId;
    }

    /** The hello id is not used: the person's meeting is loaded instead. */
    @Override
    public void onHelloIdSelected(String helloId) {
        // The person comes from the cache only. When it is missing, the header is not shown and
        // getPerson returns null.
        person = personRepository.getPerson(personId);
        if (person != null) {
            view.showPerson(person);
        }
        // Registered before the meetings load, so messages and meeting changes that arrive during
        // the load are not missed.
        helloEventBus.addHelloListener(helloListener);
        meetingApi.addListener(meetingListener);

        view.showProgress(true);
        meetingApi.loadMeetings(clientId, new MeetingApi.LoadCallback<List<Meeting>>() {
            @Override
            public void onSuccess(List<Meeting> meetings) {
                Meeting found = null;
                // The loop does not stop at a match: if several meetings are with this person, the
                // last one in the list is shown.
                for (Meeting meeting : meetings) {
                    if (personId.equalsIgnoreCase(MeetingParticipantIds.findParticipantId(meeting, clientId))) {
                        found = meeting;
                    }
                }
                view.showMeetingStatus(found);
            }

            @Override
            public void onEmpty() {
                // No meetings at all is treated like no meeting with this person, so the view can
                // still go on to load the hello.
                view.showMeetingStatus(null);
            }

            @Override
            public void onError(Exception error) {
                // Only the error path hides the progress here. The success paths hand that to the
                // view through showMeetingStatus.
                view.showProgress(false);
                view.showMessage("Unable to load the meeting.");
            }
        });
    }

    @Override
    public void loadMoreMessages(int currentPage) {
        // With no hello between the two users yet, there are no older messages to page in.
        Hello hello = findHello();
        if (hello == null) {
            return;
        }
        // Per ChatPresenter, currentPage counts the messages already shown: with 20 shown, the 20
        // newest are skipped and the next 10 are requested.
        channelRepository.loadMessages(hello.getChannel(), PAGE_SIZE, currentPage,
                new MessageRepository.MessageListCallback<List<Message>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<Message> items) {
                        view.onMessagesLoaded(items, false);
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
    }

    /**
     * Stops message delivery. The meeting listener stays, so a meeting sent or answered while the
     * chat is stopped (in MeetingsActivity) still reaches the widget; the view drops it once the
     * fragment is gone.
     */
    @Override
    public void detach() {
        helloEventBus.removeHelloListener(helloListener);
    }

    @Override
    public void onMessageAdded(Message message) {
    }

    @Override
    public void receiveMessage(Message message) {
        Hello hello = findHello();
        // Drops messages of other hellos and messages that have no hello id. The ids are compared
        // without regard to case.
        if (hello == null || !hello.getId().equalsIgnoreCase(message.getHelloId())) {
            return;
        }
        view.addMessage(message, true);
        // The message is already shown, so the channel is marked read at once.
        channelRepository.markRead(hello.getChannel(), true);
    }

    @Override
    public Person getPerson() {
        return person;
    }

    /** Shown at once; dropped when logged out or before the hello is known. */
    @Override
    public void sendMessage(String message) {
        final Hello hello = findHello();
        if (!authStore.isLoggedIn() || hello == null) {
            return;
        }
        // Built with the logged-in user as sender and the current time. It is shown before the
        // server answers.
        Message request = MeetingParticipantIds.createMessage(hello, message, authStore.getUser().getId(), new Date());
        view.addMessage(request, true);
        channelRepository.sendMessage(hello.getChannel(), request, new MessageRepository.MessageCallback<Message>() {
            @Override
            public void onSuccess(Message stored) {
                // No scrolling this time. ChatView updates the shown row when the stored copy has
                // the same id, which brings in the server's timestamps.
                view.addMessage(stored, false);
                view.logMessage(hello, LogStatus.SUCCESS, null);
            }

            @Override
            public void onFailure(Exception e) {
                view.showMessage("The message could not be sent.");
                view.logMessage(hello, LogStatus.FAIL, e.getMessage());
            }
        });
    }

    @Override
    public void goBack() {
        view.closeParentDialog();
    }

    @Override
    public void unsubscribe() {
        Hello hello = findHello();
        if (hello != null) {
            // Without a hello there is no channel, and nothing is unsubscribed.
            channelRepository.unsubscribe(hello.getChannel());
        }
    }

    @Override
    public void disconnect() {
        channelRepository.disconnect();
    }

    private Hello findHello() {
        // Looked up on every call rather than cached, so operations use whatever hello between the
        // two is stored at that moment.
        return helloRepository.findHello(clientId, personId);
    }

    public void setHelloRepository(HelloLoader helloRepository) {
        this.helloRepository = helloRepository;
    }

    public void setPersonRepository(PeopleRepository2 personRepository) {
        this.personRepository = personRepository;
    }

    public void setAuthStore(UserSession authStore) {
        this.authStore = authStore;
    }

    public void setChannelRepository(ChannelRepository channelRepository) {
        this.channelRepository = channelRepository;
    }

    public void setHelloEventBus(FilterStore helloEventBus) {
        this.helloEventBus = helloEventBus;
    }

    public void setMeetingApi(MeetingApi meetingApi) {
        this.meetingApi = meetingApi;
    }

    public void setMessageRepository(MessageStore messageRepository) {
        this.messageRepository = messageRepository;
    }

    public void setView(ChatView view) {
        this.view = view;
    }
}
