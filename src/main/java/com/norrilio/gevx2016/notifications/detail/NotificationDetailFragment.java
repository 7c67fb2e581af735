/*
 * A screen showing one notification by id. newInstance puts the id into the arguments.
 * onCreateView reads it back and first looks in the list stored in prefs; only on a miss does it
 * ask the loader for the list. show fills the three text views from the first item with a matching
 * id and asks the loader to mark it read if it is unread.
 */
package com.norrilio.gevx2016.notifications.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.notification.model.NotificationItem;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * One notification: title, time and text. Opening it marks it read. When it is not stored yet
 * (opened from a link), the notifications are loaded first.
 */
public class NotificationDetailFragment extends BaseFragment {

    @Inject public DataLoader dataLoader;

    private TextView titleView;
    private TextView dateView;
    private TextView messageView;

    public static NotificationDetailFragment newInstance(String notificationId) {
        NotificationDetailFragment fragment = new NotificationDetailFragment();
        Bundle args = new Bundle();
        // The same key is read back in onCreateView, so the two must stay equal.
        args.putString("notification-id", notificationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onCreateView, which may call dataLoader.
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_detail, container, false);
        titleView = (TextView) view.findViewById(R.id.notification_title);
        dateView = (TextView) view.findViewById(R.id.notification_date);
        messageView = (TextView) view.findViewById(R.id.notification_message);

        final String id = getArguments().getString("notification-id");
        // show returns false when the id is absent from the stored list, which is the only case
        // that triggers a load.
        if (!show(PrefsWrapper.getInstance().getNotificationList(), id)) {
            dataLoader.load(new DataLoader.Callback<List<NotificationItem>>() {
                @Override
                public void onSuccess(List<NotificationItem> items) {
                    // The answer may arrive after the fragment is detached. show writes to the
                    // views, so a late answer is ignored.
                    if (isAdded()) {
                        show(items, id);
                    }
                }

                // With no data, or on error, the views keep their layout defaults.
                @Override
                public void onEmpty() {
                }

                @Override
                public void onError(Exception error) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
        return view;
    }

    private boolean show(List<NotificationItem> items, String id) {
        for (NotificationItem item : items) {
            // The first item with a matching id wins, and the loop stops there.
            if (item.id.equals(id)) {
                titleView.setText(item.title);
                // For example, "Mar 5, 3:07 PM" in an English locale. A null date clears the text.
                dateView.setText(item.createdAt != null
                        ? new SimpleDateFormat("MMM d, h:mm a", Locale.getDefault()).format(item.createdAt) : null);
                messageView.setText(item.message);
                // Only unread items trigger an update, so opening an already read notification
                // sends nothing.
                if (!item.read) {
                    dataLoader.updateNotification(item.id, true);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public String getTitle() {
        return getString(R.string.notifications_title);
    }

    @Override
    public String getResourceName() {
        return LinkFragmentFactory.ResourceType.NOTIFICATIONS.getResourceName();
    }
}
