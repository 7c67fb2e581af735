/*
 * A screen listing the notifications. onCreate injects the loader, and onCreateView builds a
 * RecyclerView whose adapter reads the shared items list. Each onResume first shows the copy in
 * prefs, then asks the loader for a fresh list. Every list, stored or loaded, goes through show,
 * which drops deleted ids, sorts the rest and refreshes the rows and the empty label. A row tap
 * calls open, which builds the target fragment and pushes it onto the nearest back-stack
 * container.
 */
package com.norrilio.gevx2016.notifications;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.data.handler.NotificationHandler;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.notification.model.NotificationItem;
import com.norrilio.gevx2016.notifications.detail.NotificationDetailFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The event's notifications, newest first, loaded from the server on every resume; unread ones
 * carry a dot. A tap on one that links to a known resource marks it read and opens that resource;
 * any other opens its detail (which marks it read).
 */
public class NotificationListFactory extends BaseFragment {

    @Inject public DataLoader dataLoader;

    /**
     * The backing list of the adapter, refilled in place by show. The adapter keeps reading this
     * same list object.
     */
    private final List<NotificationItem> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView emptyView;

    /** The router passes a list mode (1); there is only the one list. */
    public static NotificationListFactory create(int mode) {
        return new NotificationListFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onResume, because onResume uses dataLoader.
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.notification_list);
        emptyView = (TextView) view.findViewById(R.id.notification_list_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new NotificationAdapter());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored list is shown at once, so the screen has content while the load runs. show
        // needs the views from onCreateView, which has always run by the time onResume is called.
        show(PrefsWrapper.getInstance().getNotificationList());
        dataLoader.load(new DataLoader.Callback<List<NotificationItem>>() {
            @Override
            public void onSuccess(List<NotificationItem> loaded) {
                // The load can finish after the fragment has been detached. show touches the
                // views, so a late answer is dropped.
                if (isAdded()) {
                    show(loaded);
                }
            }

            @Override
            public void onEmpty() {
                if (isAdded()) {
                    // An empty answer clears the list, so the empty label becomes visible.
                    show(new ArrayList<NotificationItem>());
                }
            }

            // On error the list stays as show last left it, usually the copy from prefs.
            @Override
            public void onError(Exception error) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** Deleted notifications are left out. */
    private void show(List<NotificationItem> loaded) {
        // These are the ids the user deleted, read again on each call. For example, loaded [a, b,
        // c] with deleted [b] leaves [a, c].
        List<String> deleted = PrefsWrapper.getInstance().getDeleteNotificationList();
        items.clear();
        for (NotificationItem item : loaded) {
            if (!deleted.contains(item.id)) {
                items.add(item);
            }
        }
        // Sorting uses NotificationItem.compareTo: newest first, undated last.
        Collections.sort(items);
        recyclerView.getAdapter().notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void open(NotificationItem item) {
        Fragment target;
        // type is null when the notification is not a link, or when its resource name matches no
        // known type. Both cases fall to the detail screen.
        LinkFragmentFactory.ResourceType type = NotificationHandler.isLinkNotification(item)
                ? LinkFragmentFactory.findResourceType(item.linkItem.resourceName) : null;
        if (type != null) {
            // Only the link branch marks the item read here, because NotificationDetailFragment
            // marks it read itself when it shows the item.
            dataLoader.updateNotification(item.id, true);
            target = LinkFragmentFactory.fragmentForResource(type, item.linkItem.id);
        } else {
            target = NotificationDetailFragment.newInstance(item.id);
        }
        NotificationHandler.clear(item);
        // When no back-stack container is found, the tap opens nothing.
        Fragment container = findContainer(getParentFragment());
        if (container != null) {
            ((BaseBackStackFragment) container).showFragment(target, true);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.notifications_title);
    }

    @Override
    public String getResourceName() {
        return LinkFragmentFactory.ResourceType.NOTIFICATIONS.getResourceName();
    }

    private class NotificationAdapter extends RecyclerView.Adapter<NotificationHolder> {
        @Override
        public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NotificationHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(NotificationHolder holder, int position) {
            // item is final, so the click listener captures this row's notification. Each rebind
            // of a recycled row sets a new listener.
            final NotificationItem item = items.get(position);
            holder.titleView.setText(item.title);
            holder.messageView.setText(item.message);
            // A new formatter is built per bind. In an English locale this gives text such as "Mar
            // 5, 3:07 PM". A missing date sets null, which clears any text left from a recycled
            // row.
            holder.dateView.setText(item.createdAt != null
                    ? new SimpleDateFormat("MMM d, h:mm a", Locale.getDefault()).format(item.createdAt) : null);
            // INVISIBLE keeps the dot's space in the layout, so read and unread rows line up.
            holder.unreadView.setVisibility(item.read ? View.INVISIBLE : View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    open(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Holds the row's child views, looked up once when the holder is created so binding does not
     * search for them again.
     */
    private static class NotificationHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView messageView;
        final TextView dateView;
        final View unreadView;

        NotificationHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.notification_title);
            messageView = (TextView) itemView.findViewById(R.id.notification_message);
            dateView = (TextView) itemView.findViewById(R.id.notification_date);
            unreadView = itemView.findViewById(R.id.notification_unread);
        }
    }
}
