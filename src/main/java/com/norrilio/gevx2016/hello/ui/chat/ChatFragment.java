/*
 * Shows the messages of one hello's channel in a reversed list with a send bar, and passes user
 * actions to a ChatPresenter chosen in onCreate. When a person ID is in the arguments that
 * presenter is a PersonChatPresenter; otherwise it is a ChatPresenterImpl that loads the hello by
 * its ID. onCreateView binds the views and creates the adapter. onStart registers on the event
 * bus, hands the hello ID to the presenter and starts data loading, and onStop undoes the
 * registration and detaches the presenter. Results coming back through the ChatView methods are
 * posted as small task objects, and the static call* methods let those helpers reach private
 * methods.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.confirmation.ContinueCancelAdapter;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.aws.model.AWSLogDevicePlatform;
import com.norrilio.gevx2016.aws.model.LogStatus;
import com.norrilio.gevx2016.aws.model.MessageLogRequest;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.util.AppExecutors;
import com.norrilio.gevx2016.util.ConnectivityMonitor;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.fragment.host.ChatHostActivity;
import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.hello.model.HelloConfig;
import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.hellodata.HelloStatus;
import com.norrilio.gevx2016.hellodata.channel.ChannelRepository;
import com.norrilio.gevx2016.hellodata.channel.MessageRepository;
import com.norrilio.gevx2016.hellodata.presenter.chat.PersonChatPresenter;
import com.norrilio.gevx2016.hellodata.store.ChannelManager;
import com.norrilio.gevx2016.hellodata.store.FilterStore;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.meetings.MeetingType;
import com.norrilio.gevx2016.meetings.api.MeetingApi;
import com.norrilio.gevx2016.meetings.model.Meeting;
import com.norrilio.gevx2016.model.LogoutResponseWrapper;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.notifications.NotificationManager2;
import com.norrilio.gevx2016.notifications.messages.MessageStore;
import com.norrilio.gevx2016.people.PeopleRepository2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Page within the chat flow that shows messages from a hello channel. Depending on the hello
 * configuration it may be the case that we can't send messages - this is controlled by the
 * current status of the associated hello.
 */
@SuppressWarnings("WeakerAccess")
public class ChatFragment extends BaseFragment implements ChatView {

    /**
     * Supplies the HelloConfig whose type decides, in updateSendBar, whether a meeting hello can
     * hide the send bar.
     */
    @Inject
    ChannelManager helloConfigProvider;

    @Inject
    AppInfo appSession;

    /**
     * Given to the presenter, and used by loadHelloForPerson to load every hello of the client.
     */
    @Inject
    HelloLoader helloRepository;

    /**
     * Shared with the presenter; the fragment itself uses it only to fetch a channel's messages in
     * loadChannelMessages.
     */
    @Inject
    ChannelRepository channelRepository;

    @Inject
    AppConfig themeConfig;

    @Inject
    PeopleRepository2 personRepository;

    /**
     * Given only to PersonChatPresenter; ChatPresenterImpl receives no meeting API.
     */
    @Inject
    MeetingApi meetingStore;

    @Inject
    AppExecutors appExecutors;

    @Inject
    FilterStore helloEventBus;

    /**
     * Sends the MessageLogRequest that logMessage builds, together with the client ID.
     */
    @Inject
    JobDispatcher messageLogger;

    @Inject
    ConnectivityMonitor taskRunner;

    /**
     * The current user, passed to the adapter and compared against a hello's from and to IDs in
     * findHelloWith.
     */
    @Inject
    UserSession userStoreRef;

    @Inject
    MessageStore messageRepository;

    @Inject
    BannerManager messageDisplay;

    /**
     * Started by loadChatData on every onStart, with a NotificationLoadCallback that holds this
     * fragment.
     */
    @Inject
    DataLoader dataLoader;

    @Inject
    NotificationManager2 notificationManager;

    /**
     * Set in both branches of onCreate, so the lifecycle and send paths below can call it without
     * a null check.
     */
    ChatPresenter presenter;

    /**
     * Created in onCreateView with an empty list. onStart calls setCurrentPerson on it, so
     * onCreateView must have run first.
     */
    MessageAdapter messageAdapter;

    @Bind(R.id.chat_list)
    RecyclerView mRecyclerView;

    @Bind(R.id.send_message)
    EditText mSendMessage;

    @Bind(R.id.send_message_layout)
    LinearLayout mSendMessageLayout;

    @Bind(R.id.btn_send)
    Button mSendButtonMessage;

    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Set to reverse layout, so adapter position 0 is drawn at the bottom of the list.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Read by onResume to decide whether to slide the chat in; onPause sets it to false.
     */
    boolean paused = false;

    /**
     * Kept so showLogoutDialog can refuse to build a second dialog while this one is showing.
     */
    com.orhanobut.dialogplus.DialogPlus logoutDialog;

    View rootView;

    /**
     * Comes from ARG_HELLO_ID or, when that is blank, from the serialized ARG_MESSAGE's hello ID.
     * It stays null when neither is present.
     */
    private String helloId;

    String personId;

    MessageRepository.MessageLoadCallback messageLoadListener = new MessageUpdateListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because both presenter branches below read the injected fields.
        getComponent().inject(this);

        // The bundle is used without a null check, so the fragment must be made through one of the
        // newInstance methods; each of them sets arguments.
        Bundle bundle = getArguments();
        helloId = bundle.getString("ARG_HELLO_ID");
        // Example: newInstanceForMessage puts no ARG_HELLO_ID in the bundle, so the ID is taken
        // from the message's getHelloId instead.
        if(ValidationUtils.isBlank(helloId)){
            Message message = (Message)bundle.getSerializable("ARG_MESSAGE");
            if(message != null){
                helloId = message.getHelloId();
            }
        }

        personId = bundle.getString("ARG_PERSON_ID");
        if(!ValidationUtils.isBlank(personId)){
            // if a person ID has been given we use the presenter for that person
            PersonChatPresenter presenter = new PersonChatPresenter(personId, appSession.getClientId());
            presenter.setHelloRepository(helloRepository);
            presenter.setPersonRepository(personRepository);
            presenter.setAuthStore(userStoreRef);
            presenter.setChannelRepository(channelRepository);
            presenter.setHelloEventBus(helloEventBus);
            presenter.setMeetingApi(meetingStore);
            presenter.setMessageRepository(messageRepository);

            presenter.setView(this);
            this.presenter = presenter;
        } else {
            // otherwise the presenter loads the hello and its channel by the hello ID
            ChatPresenterImpl chatPresenter = new ChatPresenterImpl();

            chatPresenter.setHelloRepository(helloRepository);
            chatPresenter.setPersonRepository(personRepository);
            chatPresenter.setAuthStore(userStoreRef);
            chatPresenter.setChannelRepository(channelRepository);
            chatPresenter.setHelloEventBus(helloEventBus);
            chatPresenter.setMessageRepository(messageRepository);
            chatPresenter.setView(this);
            presenter = chatPresenter;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Undone by onStop, so a chat the user comes back to listens again. This follows bind and
        // adapter creation in onCreateView: loading can call updateSendBar and showPerson, which use
        // the bound views. For ChatPresenterImpl the person is fetched synchronously, so getPerson
        // below is already filled.
        eventBus.register(this);
        presenter.onHelloIdSelected(helloId);
        // With ChatPresenterImpl, a blank or unknown hello ID returns before a person is loaded,
        // so setCurrentPerson receives null.
        messageAdapter.setCurrentPerson(presenter.getPerson());

        // Notification data is loaded on every start, not only the first.
        loadChatData();
    }

    @Override
    public void onStop() {
        super.onStop();

        eventBus.unregister(this);
        // With ChatPresenterImpl this removes the hello and message listeners that loadHello
        // added, so events stop reaching this view until the next onStart.
        presenter.detach();
        hideKeyboard();
    }

    @Override
    public void onMeetingChanged(Meeting meeting) {
        // A meeting change that arrives while getActivity() returns null is dropped, not queued.
        if (getActivity() == null) {
            return;
        }

        // The meeting task runs on the executor from appExecutors, not on the thread that called
        // this method.
        MeetingWidgetTask uiTask = new MeetingWidgetTask(this, meeting);
        appExecutors.getExecutor().execute(uiTask);
    }

    @Override
    public void showProgress(boolean show) {
        // While isAdded() is false the request is dropped rather than deferred. showMessage,
        // showMeetingStatus, displayMessages and addMessage use the same guard.
        if(!this.isAdded()){
            return;
        }

        // runOnUiThread runs the task at once when the caller is already on the UI thread and
        // posts it otherwise, so callers on any thread can use this method.
        getActivity().runOnUiThread(new LoadingStateTask(this, show));
    }

    @Override
    public String getResourceName() {
        return LinkFragmentFactory.ResourceType.CHAT.getResourceName();
    }

    /**
     * This page supplies no title, subtitle, header view, actions or menu items; each of these
     * overrides returns null.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    protected LinkFragmentFactory.ResourceType getFragmentType() {
        return LinkFragmentFactory.ResourceType.CHAT;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected List<ColoredView> getActions() {
        return null;
    }

    @Override
    protected List<ColoredView> getMenuItems() {
        return null;
    }

    /**
     * View setup is done in onCreateView, so this hook is empty.
     */
    @Override
    protected void initViews() {

    }

    /**
     * Handles a logout event on the UI thread.
     */
    @com.squareup.otto.Subscribe
    public void onLogoutEvent(LogoutResponseWrapper eventWrapper) {
        // Otto delivers this only while the fragment is registered, between onStart and onStop;
        // LogoutTask then handles the event on the UI thread.
        getActivity().runOnUiThread(new LogoutTask(this, eventWrapper));
    }

    @OnTextChanged(R.id.send_message)
    public void onChatEdit(CharSequence s, int start, int before, int count) {
        // Only the length counts. Example: typing the first character turns the button blue, and
        // deleting the last one turns it dark grey again; spaces alone also make it blue.
        if (s.length() > 0) {
            mSendButtonMessage.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(),
                    R.color.chat_button_send_blue));
        } else {
            mSendButtonMessage.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(),
                    R.color.dark_grey));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The chat slides out only inside ChatHostActivity; onResume slides it back in when paused
        // is false.
        if (getActivity() instanceof ChatHostActivity) {
            paused = false;
            ((ChatHostActivity) getActivity()).slideOutChat();
        }
    }

    @Override
    public void updateSendBar(Hello hello) {
        // A null hello leaves the send bar as it is.
        if(ValidationUtils.isNull(hello)){
            return;
        }

        HelloConfig config = helloConfigProvider.getConfig();
        // The type of the channel config decides which rule applies, not a field of the hello
        // itself.
        if(config.getType() == HelloConfig.Type.MEETING){
            // for meeting events we don't display the bottom send bar unless the hello has been
            // accepted.
            HelloStatus connectedStatus = HelloStatus.CONNECTED;
            // Example: a meeting hello whose status matches CONNECTED's value in any letter case
            // shows the bar; any other status hides it.
            if (hello.getStatus().equalsIgnoreCase(connectedStatus.getStatusValue())) {
                setSendBarVisible(true);
            } else {
                setSendBarVisible(false);
            }
        } else {
            // for non-meeting presence we show the chat bar
            setSendBarVisible(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() instanceof ChatHostActivity && !paused) {
            ((ChatHostActivity) getActivity()).slideInChat();
        }
    }

    /**
     * Updates the send message UI for the hello and loads the messages of its channel.
     * @param hello event which has been selected by the user
     */
    private void bindHello(Hello hello) {

        updateSendBar(hello);
        loadChannelMessages(hello);
    }

    /**
     * Lets helper classes in this package call the private bindHello; the other call* methods
     * below work the same way.
     */
    static void callBindHello(ChatFragment fragment, Hello hello) {
        fragment.bindHello(hello);
    }

    final void hideKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from. The method
        // uses getActivity() directly, so it must be called while the fragment has an activity.
        if (getActivity().getCurrentFocus() == null) {
            return;
        }

        InputMethodManager inputMethodManager=
                (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    private void showLogoutDialog(
            final String description,
            final String actionBtnTitle,
            final boolean finishActivity) {

        // An existing dialog that answers true to isShowing() blocks a second one from being built.
        if(this.logoutDialog != null){
            if(this.logoutDialog.isShowing()){
                return;
            }
        }

        // Reuses the logout header layout and sets only its description text.
        final View customHeader = LayoutInflater.from(getActivity()).inflate(R.layout.event_logout_header, null);
        TextView descriptionTxt = (TextView)customHeader.findViewById(R.id.event_logout_description);
        descriptionTxt.setText(description);

        final com.orhanobut.dialogplus.DialogPlusBuilder dialogBuilder = com.orhanobut.dialogplus.DialogPlus.newDialog(getActivity());
        // Because the dialog is not cancelable, back and outside taps do not dismiss it. The
        // choice goes to LogoutDialogListener together with finishActivity and the button title.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setHeader(customHeader);
        dialogBuilder.setAdapter(new ContinueCancelAdapter());
        dialogBuilder.setOnItemClickListener(new LogoutDialogListener(this, finishActivity, actionBtnTitle));
        // Stored so that the isShowing check above sees this dialog on the next call.
        this.logoutDialog = dialogBuilder.create();
        this.logoutDialog.show();
    }

    static void callShowLogoutDialog(ChatFragment fragment, String description, String actionBtnTitle,
            boolean finishActivity) {
        fragment.showLogoutDialog(description, actionBtnTitle, finishActivity);
    }

    /**
     * Asks to confirm declining the meeting invite (decline) or cancelling the meeting; Continue
     * sends the answer to the server.
     */
    void showMeetingConfirmDialog(String description, String meetingId, boolean decline) {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.event_logout_header, null);
        ((TextView) header.findViewById(R.id.event_logout_description)).setText(description);

        com.orhanobut.dialogplus.DialogPlusBuilder dialogBuilder = com.orhanobut.dialogplus.DialogPlus.newDialog(getActivity());
        dialogBuilder.setCancelable(false);
        dialogBuilder.setHeader(header);
        dialogBuilder.setAdapter(new ContinueCancelAdapter());
        dialogBuilder.setOnItemClickListener(new LogoutDialogCallback(this, meetingId, decline));
        // This dialog is not stored and has no isShowing check, so each call builds and shows a
        // new one.
        dialogBuilder.create().show();
    }

    /**
     * Either displays or hides the bottom send bar
     * @param visible on/off trigger for send bar
     */
    private void setSendBarVisible(boolean visible){
        if(visible){
            mSendMessageLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
            mSendMessageLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_send)
    public void onSendBtnClick(View view) {

        String chatMessage = mSendMessage.getText().toString();

        // Only an empty field is skipped; text made only of spaces is not empty and is sent.
        if (TextUtils.isEmpty(chatMessage)) {
            return;
        }

        // Clearing the field also triggers onChatEdit, which turns the button grey again. After
        // this line the text exists only in chatMessage.
        mSendMessage.setText("");
        // With ChatPresenterImpl, the text is dropped when the user is not logged in, after the
        // field has already been cleared.
        presenter.sendMessage(chatMessage);
    }

    @Override
    public void closeParentDialog() {
        // Pops the back stack only when the parent's top fragment is a BaseBackStackFragment;
        // otherwise nothing happens.
        if(getTopFragment(getParentFragment()) instanceof BaseBackStackFragment){
            ((BaseBackStackFragment) getTopFragment(getParentFragment())).popBackStackIfNeeded();
        }
    }

    @Override
    public void showPerson(Person person) {
        // Outside ChatHostActivity the person is not shown anywhere.
        if (getActivity() instanceof ChatHostActivity) {
            ((ChatHostActivity) getActivity()).setChatPerson(person);
        }
    }

    /**
     * Create a new instance of this view for the specified hello ID.
     * @param helloId ID of the hello that will be loaded at the given point
     * @return fragment instance
     */
    public static Fragment newInstanceForHello(String helloId){
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        // With a null ID the key is left out, so onCreate reads null and ChatPresenterImpl's
        // loadHello returns at once.
        if(helloId != null){
            bundle.putString("ARG_HELLO_ID", helloId);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Makes onCreate choose PersonChatPresenter. With a null ID the bundle stays empty, and
     * onCreate falls back to ChatPresenterImpl with no hello ID.
     */
    public static Fragment newInstanceForPerson(String personId){
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        if(personId != null){
            bundle.putString("ARG_PERSON_ID", personId);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Create a new instance of this view for the given message and recipient.
     * @param message message whose hello is displayed
     * @param recipientId ID of the recipient
     * @return fragment instance
     */
    public static ChatFragment newInstanceForMessage(Message message, String recipientId){
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        // No ARG_HELLO_ID is set here, so onCreate always takes the hello ID from this message.
        bundle.putSerializable("ARG_MESSAGE", message);
        bundle.putString("ARG_RECIPIENT_ID", recipientId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadHelloForPerson(Person person){
        // Loads every hello of the client; HelloListCallback receives the result together with the
        // person.
        helloRepository.loadHellos(appSession.getClientId(), new HelloListCallback(this, person));
    }

    static void callLoadHelloForPerson(ChatFragment fragment, Person person) {
        fragment.loadHelloForPerson(person);
    }

    private void loadChatData(){
        dataLoader.load(new NotificationLoadCallback(this));
    }

    /**
     * Applies the given filtered meeting data. If the meeting is null, sets to no meeting
     * @param meeting currently active meeting
     */
    private void applyMeeting(Meeting meeting){
        if (!ValidationUtils.isNull(meeting)) {
            onMeetingChanged(meeting);
        } else {
            // A null meeting becomes a Meeting of type NONE, so onMeetingChanged never receives
            // null from this method.
            onMeetingChanged(new Meeting(MeetingType.NONE));
        }
    }

    static void callApplyMeeting(ChatFragment fragment, Meeting meeting) {
        fragment.applyMeeting(meeting);
    }

    @Override
    public void showMessage(final String messageValue) {
        if(!this.isAdded()){
            return;
        }

        getActivity().runOnUiThread(new ToastTask(this, messageValue));
    }

    /**
     * Runs a task on the UI thread that refreshes the status of the given meeting.
     * @param meeting meeting to show
     */
    @Override
    public void showMeetingStatus(final Meeting meeting) {
        if(!this.isAdded()){
            return;
        }

        getActivity().runOnUiThread(new MeetingRefreshTask(this, meeting));
    }

    private void loadChannelMessages(Hello hello) {
        // Needs a hello with a channel; HelloLoadCallback keeps the hello for handling the result.
        channelRepository.fetchMessages(hello.getChannel(), null, new HelloLoadCallback(this, hello));
    }

    private Hello findHelloWith(List<Hello> hellos, String recipientId){
        // Returns the first hello between recipientId and the current user in either direction,
        // ignoring letter case, or null when nothing matches or the list is empty. Example: for
        // user u1 and recipient p7, a hello from P7 to u1 or from u1 to p7 matches, but one from
        // p7 to u9 does not.
        for(Hello hello:hellos){
            if(hello.getFrom().equalsIgnoreCase(recipientId) &&
                    hello.getTo().equalsIgnoreCase(userStoreRef.getUser().getId())){
                return hello;
            } else if(hello.getTo().equalsIgnoreCase(recipientId) &&
                    hello.getFrom().equalsIgnoreCase(userStoreRef.getUser().getId())){
                return hello;
            }
        }
        return null;
    }

    static Hello callFindHelloWith(ChatFragment fragment, List<Hello> hellos, String recipientId) {
        return fragment.findHelloWith(hellos, recipientId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_chat, container, false);
        // Binding must come first, because the list, progress bar and focus setup below use the
        // bound fields.
        ButterKnife.bind(this, rootView);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setReverseLayout(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; messages arrive later through the tasks posted by
        // displayMessages and addMessage.
        messageAdapter = new MessageAdapter(getContext(), new ArrayList<Message>(), userStoreRef.getUser());
        mRecyclerView.setAdapter(messageAdapter);

        // Without a theme the progress bar keeps its default colour. With a theme, parseColor
        // throws unless the base colour is a valid colour string.
        if(AppConfig.getInstance().getTheme() != null){
            mProgressBar.getIndeterminateDrawable().setColorFilter(
                    Color.parseColor(AppConfig.getInstance().getTheme().getBaseColour()),
                    PorterDuff.Mode.SRC_IN);
        }

        // Focus moves to the send button, so the message field is not focused when the page opens.
        mSendMessage.clearFocus();
        mSendButtonMessage.requestFocus();

        // add infinite scroll to the messaging list
        mRecyclerView.addOnScrollListener(new InfiniteScrollListener(this));
        return rootView;
    }

    private MessageLogRequest buildLogRequest(Hello hello, LogStatus status, String failureReason){
        MessageLogRequest logRequest = new MessageLogRequest();
        // Records the current time, the hello's IDs, the Android release and maker plus model.
        // Example: a device with manufacturer X and model Y logs "X Y".
        logRequest.setDate(new Date());
        logRequest.setHelloId(hello.getId());
        logRequest.setFrom(hello.getFrom());
        logRequest.setTo(hello.getTo());
        logRequest.setPlatform(new AWSLogDevicePlatform("Android", Build.VERSION.RELEASE));
        logRequest.setDevice(Build.MANUFACTURER + " " + Build.MODEL);
        logRequest.setStatus(status.getLogStatus());

        // A reason is stored only for FAIL; for any other status failureReason is ignored.
        if(status == LogStatus.FAIL){
            logRequest.setReason(failureReason);
        }

        return logRequest;
    }

    private void displayMessages(List<Message> messages, boolean scrollToBottom){
        if(!this.isAdded()){
            return;
        }
        ChatListUpdateTask task = new ChatListUpdateTask(this, messages, scrollToBottom);
        getActivity().runOnUiThread(task);
    }

    @Override
    public void addMessage(Message message, boolean scrollToBottom){
        if(!this.isAdded()){
            return;
        }
        // ChatPresenterImpl calls this for both sent and received messages, always with
        // scrollToBottom true.
        MessageUpsertTask task = new MessageUpsertTask(this, message, scrollToBottom);
        getActivity().runOnUiThread(task);
    }

    @Override
    public void logMessage(Hello hello, LogStatus status, String reason){
        MessageLogRequest logRequest = buildLogRequest(hello, status, reason);
        // The client ID comes from the AppInfo singleton rather than from the injected appSession.
        messageLogger.sendMessageLog(AppInfo.getInstance().getClientId(), logRequest);
    }

    @Override
    public void onMessagesLoaded(List<Message> messages, boolean scrollToBottom) {
        // InitialLoadCallback passes scrollToBottom true and RefreshLoadCallback passes false.
        displayMessages(messages, scrollToBottom);
    }
}
