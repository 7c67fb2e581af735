/*
 * Fragment for the messaging tab. onResume checks that the event is published and the user is
 * logged in. It then registers two FilterStore listeners, asks for unread counts and loads the
 * hellos. onPause removes the listeners, so they are only attached while the fragment is resumed.
 * A successful hello load fills the adapter and then sends one single-message request per hello to
 * fill each preview. A row click builds a ChatFragment for that hello and shows it in the
 * back-stack container found from the parent fragment.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AppUtils;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.hellodata.channel.ChannelRepository;
import com.norrilio.gevx2016.hellodata.channel.MessageRepository;
import com.norrilio.gevx2016.hellodata.store.ChannelManager;
import com.norrilio.gevx2016.hellodata.store.FilterStore;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.people.PeopleRepository2;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.util.AppExecutors;
import com.norrilio.gevx2016.util.ConnectivityMonitor;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

/**
 * The messaging tab: the user's hellos with their newest message; a row opens its chat. New
 * messages and hello changes arrive through the FilterStore while the list is shown. Before the
 * event is published only the "available only after" notice is shown.
 */
public class MessageListFragment extends BaseFragment implements MessageListAdapter.MessageClickHandler {

    @Inject public Bus secondaryEventBus;
    @Inject public PeopleRepository2 peopleRepository;
    @Inject public ChannelRepository channelRepository;
    @Inject public HelloLoader helloLoader;
    @Inject public UserSession userSession;
    @Inject public BannerManager bannerManager;
    @Inject public JobDispatcher jobDispatcher;
    @Inject public ConnectivityMonitor connectivityMonitor;
    @Inject public AppExecutors appExecutors;
    @Inject public FilterStore filterStore;
    @Inject public ChannelManager channelManager;

    MessageListAdapter messageDisplay;
    private RecyclerView recyclerView;
    private TextView emptyView;

    /**
     * Created with the fragment and kept as fields, so onPause removes the same instances that
     * onResume added.
     */
    private final FilterStore.HelloListener messageListener = new MessageReceiveListener(this);
    private final FilterStore.HelloChangeCallback helloListener = new HelloChangeListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.message_list);
        emptyView = (TextView) view.findViewById(R.id.message_list_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The client id tells the adapter which participant of each hello is the user, so the row
        // shows the other one.
        messageDisplay = new MessageListAdapter(getContext(), peopleRepository, appInfo.getClientId(), this);
        recyclerView.setAdapter(messageDisplay);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked before login, so an unpublished event shows the notice even to a logged-in user,
        // and no listeners are registered.
        if (!PrefsWrapper.getInstance().isEventPublished()) {
            showEmpty(true);
            AppUtils.showMessagingUnavailable(getActivity());
            return;
        }
        if (!userSession.isLoggedIn()) {
            showEmpty(true);
            return;
        }
        // Registered on every resume and removed in onPause. Without that removal, each resume
        // would add a further listener.
        filterStore.addHelloListener(messageListener);
        filterStore.addCallback(helloListener);
        channelRepository.loadUnreadCounts();
        loadHellos();
    }

    @Override
    public void onPause() {
        filterStore.removeHelloListener(messageListener);
        filterStore.removeCallback(helloListener);
        super.onPause();
    }

    private void loadHellos() {
        helloLoader.loadHellos(appInfo.getClientId(), new HelloLoader.ListLoadCallback<List<Hello>>() {
            @Override
            public void onSuccess(List<Hello> hellos) {
                // The load is asynchronous, and the fragment may be detached by the time it
                // answers. Touching the views then would fail.
                if (!isAdded()) {
                    return;
                }
                showEmpty(false);
                messageDisplay.setHellos(hellos);
                // One request per hello. Answers can arrive in any order, and the adapter keeps
                // the newest message per hello.
                for (Hello hello : hellos) {
                    loadLastMessage(hello);
                }
            }

            @Override
            public void onEmpty() {
                if (isAdded()) {
                    showEmpty(true);
                }
            }

            @Override
            public void onError(Exception error) {
                // A failed reload keeps the conversations already listed.
                if (isAdded() && messageDisplay.getItemCount() == 0) {
                    showEmpty(true);
                }
            }
        });
    }

    private void loadLastMessage(Hello hello) {
        // A hello without a channel has no messages to preview, so its row shows the no-messages
        // text.
        if (hello.getChannel() == null) {
            return;
        }
        // Asks for one message with no offset, which MessageRepository returns newest first, so
        // the result is the preview message.
        channelRepository.loadMessages(hello.getChannel(), 1, 0, new MessageRepository.MessageListCallback<List<Message>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<Message> items) {
                // An empty channel leaves the preview untouched. Failures are ignored the same
                // way.
                if (isAdded() && !items.isEmpty()) {
                    messageDisplay.display(items.get(0));
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    private void showEmpty(boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** Opens the row's chat in the enclosing back stack. */
    @Override
    public void onMessageClick(View view) {
        int position = recyclerView.getChildAdapterPosition(view);
        // A view that is being removed or not yet laid out has no adapter position, so the click
        // is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Fragment chat = ChatFragment.newInstanceForHello(messageDisplay.getHello(position).getId());
        Fragment container = findContainer(getParentFragment());
        // With no container found the click does nothing. A found container is cast to
        // BaseBackStackFragment, so the container lookup must return that type.
        if (container != null) {
            ((BaseBackStackFragment) container).showFragment(chat, true);
        }
    }

    final void hideKeyboard() {
        // Without an activity or a focused view there is no window token to close the keyboard
        // from.
        if (getActivity() == null || getActivity().getCurrentFocus() == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public String getResourceName() {
        return LinkFragmentFactory.ResourceType.MESSAGING.getResourceName();
    }
}
