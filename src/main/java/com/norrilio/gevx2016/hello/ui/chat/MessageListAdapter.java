/*
 * Recycler adapter for the conversation list. setHellos replaces every row at once. display feeds
 * the newest message of each hello into a map keyed by hello id, which onBindViewHolder reads, so
 * a message can arrive before or after its hello's row exists. Each row looks up the other
 * participant in the people repository for the name and avatar. It draws the tinted default avatar
 * first and lets ImageLoader replace it. Clicks travel from the view holder through
 * MessageClickListener to the handler.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.data.helpers.MeetingParticipantIds;
import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.people.PeopleRepository2;
import com.norrilio.gevx2016.util.BitmapTinter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversations: one row per hello with the other person and the newest message.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {

    public interface MessageClickHandler {
        void onMessageClick(View view);
    }

    private final Context context;
    private final PeopleRepository2 peopleRepository;
    private final String userId;
    final MessageClickHandler messageClickHandler;
    final Bitmap defaultAvatar;
    /**
     * Row order: getHello and onBindViewHolder index into this list by adapter position.
     */
    private final List<Hello> hellos = new ArrayList<>();
    /**
     * Newest shown message per hello id. setHellos does not clear it, so previews already loaded
     * stay when the list is reloaded.
     */
    private final Map<String, Message> lastMessages = new HashMap<>();

    public MessageListAdapter(Context context, PeopleRepository2 peopleRepository, String userId,
                              MessageClickHandler messageClickHandler) {
        this.context = context;
        this.peopleRepository = peopleRepository;
        this.userId = userId;
        this.messageClickHandler = messageClickHandler;
        // Decoded and tinted once per adapter, then shared by every row until that row's real
        // avatar loads.
        defaultAvatar = BitmapTinter.tint(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_user),
                "#AAAAAA", PorterDuff.Mode.DST_OVER);
    }

    public void setHellos(List<Hello> items) {
        hellos.clear();
        hellos.addAll(items);
        notifyDataSetChanged();
    }

    public Hello getHello(int position) {
        return hellos.get(position);
    }

    /** Shows the message as its hello's newest one, unless an newer one is shown. */
    public void display(Message message) {
        Message shown = lastMessages.get(message.getHelloId());
        // With <=, a message from the same second replaces the shown one: if 100 is shown, an
        // arriving 100 wins and an arriving 99 is ignored.
        if (shown == null || shown.getUnixTimestamp() <= message.getUnixTimestamp()) {
            lastMessages.put(message.getHelloId(), message);
            // Refreshes every row, because there is no lookup from hello id to adapter position.
            notifyDataSetChanged();
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_conversation, parent, false);
        return new MessageViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        Hello hello = hellos.get(position);
        // An uncached person gives an empty name and no avatar request.
        Person person = peopleRepository.getPerson(MeetingParticipantIds.getOtherParticipantId(hello, userId));
        holder.mName.setText(person != null ? person.getSearchableTitle() : "");
        Message message = lastMessages.get(hello.getId());
        if (message != null) {
            holder.mLastMessage.setText(message.getContent());
        } else {
            holder.mLastMessage.setText(R.string.conversation_no_messages);
        }
        // Reset first, because a recycled holder may still show an earlier row's avatar.
        holder.mAvatar.setImageBitmap(defaultAvatar);
        if (person != null && person.avatar != null) {
            // Only started when there is an avatar URL. The listener gets the adapter and the
            // holder it should update.
            ImageLoader.getInstance().displayImage(person.avatar, holder.mAvatar, new AvatarLoadingListener(this, holder));
        }
    }

    @Override
    public int getItemCount() {
        return hellos.size();
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        final MessageListAdapter adapter;
        final ImageView mAvatar;
        final TextView mName;
        final TextView mLastMessage;

        MessageViewHolder(View itemView, MessageListAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            mAvatar = (ImageView) itemView.findViewById(R.id.conversation_avatar);
            mName = (TextView) itemView.findViewById(R.id.conversation_name);
            mLastMessage = (TextView) itemView.findViewById(R.id.conversation_last_message);
            // The holder passes itself and the adapter, so the click can be resolved to the row
            // view that the handler receives.
            itemView.setOnClickListener(new MessageClickListener(this, adapter));
        }
    }
}
