/*
 * Adapter that shows chat messages in a RecyclerView with three row kinds: your own messages,
 * messages from others, and event messages that have no sender. It keeps the list it was given
 * instead of a copy, so the caller sees every change. Readable date, time, month and day are
 * stored into each Message when it enters the adapter, through the constructor, addMessage or
 * mergeMessages. Binding only reads those stored values, and it shows a date header wherever the
 * next row falls on another day.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.AppUtils;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.time.CalendarProvider;
import com.norrilio.gevx2016.util.BitmapTinter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.himanshusoni.chatmessageview.ChatMessageView;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

	private Context context;
	private Bitmap avatarBitmap;
	/**
	 * mergeMessages leaves this list in Message's natural order, while addMessage inserts at the
	 * given position without sorting.
	 */
	private List<Message> messages;
	private User currentUser;
	private Person currentPerson;



	public MessageAdapter(Context context, List<Message> messages, User user) {

		this.messages = messages;
		this.currentUser = user;
		this.context = context;

		// generate the avatar
		Bitmap personAvatar;
		// Without a context no avatar is built, and avatarBitmap stays null.
		if(context != null) {
			personAvatar = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_user);
			personAvatar = BitmapTinter.tint(personAvatar, "#AAAAAA", PorterDuff.Mode.DST_OVER);
			avatarBitmap = personAvatar;
		}

		formatAllDates();
	}



	/**
	 * currentUser must be non-null whenever a message has a sender.
	 */
	private boolean isOwnMessage(Message chatMessage) {
		// sanity check
		if(chatMessage.getSenderId() == null)
			return false;
		else
			return chatMessage.getSenderId().equals(currentUser.getId());
	}



	private void formatDates(Message chatMessage) {

		Calendar cal = CalendarProvider.getCalendar();

		// "MMMM d" gives a full month and a day, such as "March 5", and "h:mm a" gives a 12-hour
		// time, such as "3:07 PM". Both use the default locale.
		SimpleDateFormat w = new SimpleDateFormat("MMMM d");
		SimpleDateFormat out = new SimpleDateFormat("h:mm a");

		// The timestamp is in seconds, and 1000L forces long arithmetic: 90 s becomes 90,000 ms.
		Date messageDate = new Date(chatMessage.getUnixTimestamp() * 1000L);
		cal.setTime(messageDate);

		// save the human formats
		String prettyTime = out.format(cal.getTime());

		// set the values
		chatMessage.setMonth(cal.get(Calendar.MONTH));
		// Only the month (zero-based) and day are stored, so isSameDay reads the year from the
		// timestamp.
		chatMessage.setDayOfMonth(cal.get(Calendar.DAY_OF_MONTH));
		chatMessage.setReadableDate(w.format(cal.getTime()));
		chatMessage.setReadableTime(prettyTime);
	}



	public void setCurrentPerson(Person person) {
		this.currentPerson = person;
	}


	public Message getMessage(int position) {
		return this.messages.get(position);
	}



	@Override
	public int getItemCount() {
		return messages.size();
	}



	@Override
	public int getItemViewType(int position) {
		Message message = getMessage(position);

		// Own messages are tested first. The event type applies only to a null sender, which
		// isOwnMessage already rejects, so the three types never overlap.
		if (isOwnMessage(message))
			return 0;
		else if (isEventMessage(message))
			return 2;
		else
			return 1;
	}



	@Override
	public void onBindViewHolder(MessageViewHolder holder, int position) {
		Message message = getMessage(position);

		// Only rows from others are recoloured: white text on the theme primary colour and an 80%
		// alpha shade of it.
		if (holder.viewType == 1) {
			// get the primary and the darker highlight colors
			int primaryColor = ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary);
			int primaryColorDarker = AppUtils.withAlpha(primaryColor, 0.8f);

			holder.textView.setTextColor(Color.WHITE);
			holder.messageView.setBackgroundColors(primaryColor, primaryColorDarker);
		}

		// The text is cleared first because holders are recycled. Without this, a blank message
		// would show the previous row's text.
		holder.textView.setText("");
		if (!ValidationUtils.isBlank(message.getContent())) {
			holder.textView.setText(message.getContent());
		} else if (holder.viewType == 2) {
			// An event row without content falls back to the text personalized for the current
			// user's id. If there is no such entry, the text stays empty.
			if (!ValidationUtils.isNull((Object) message.getPersonalizedContent()) && message.getPersonalizedContent().containsKey(currentUser.getId())) {
				holder.textView.setText((CharSequence) message.getPersonalizedContent().get(currentUser.getId()));
			}
		}

		holder.dateView.setText(message.getPrettyDate());
		holder.timeView.setText(message.getPrettyTime().toUpperCase());


		// The last row always shows its date. Any other row shows it only when the row at position
		// + 1 falls on another day, so if rows 3 and 4 share a day, row 3's date is hidden.
		if (position == (getItemCount() - 1)) {
			holder.dateView.setVisibility(View.VISIBLE);
		} else if (!isSameDay(message, getMessage(position + 1))) {
			holder.dateView.setVisibility(View.VISIBLE);
		} else {
			holder.dateView.setVisibility(View.GONE);
		}
	}



	@Override
	public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		int layoutId;

		if (viewType == 0) {
			layoutId = R.layout.view_sender_chat_item;
		} else if (viewType == 1) {
			layoutId = R.layout.view_recipient_chat_item;
		} else if (viewType == 2) {
			layoutId = R.layout.view_event_chat_bot_item;
		} else {
			// getItemViewType returns only 0, 1 or 2, so rows of this adapter never reach this
			// branch.
			layoutId = 0;
		}

		final View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
		return new MessageViewHolder(view, viewType);
	}



	private boolean isSameDay(Message messageA, Message messageB) {
		// Month and day come from fields that formatDates set, so both messages must have been
		// formatted first. The year is recomputed from the timestamp.
		return getYear(messageA) == getYear(messageB)
				&& messageA.getMonth() == messageB.getMonth()
				&& messageA.getDayOfMonth() == messageB.getDayOfMonth();
	}



	private int getYear(Message message) {
		Calendar cal = CalendarProvider.getCalendar();
		cal.setTime(new Date(message.getUnixTimestamp() * 1000L));
		return cal.get(Calendar.YEAR);
	}



	private boolean isEventMessage(Message message){
		return message.getSenderId() == null;
	}



	public void addMessage(Message message, int position) {
		formatDates(message);
		// Nothing is notified here; the caller must signal the insert.
		this.messages.add(position, message);
	}



	public void mergeMessages(List<Message> newMessages) {
		// The incoming messages go into the set first. HashSet.addAll skips elements equal to ones
		// already present, so for two equal messages the incoming instance is kept. Equality
		// depends on Message's equals and hashCode.
		Set<Message> messageSet = new HashSet<>(newMessages);
		messageSet.addAll(messages);

		messages.clear();
		messages.addAll(messageSet);

		formatAllDates();
		Collections.sort(this.messages);
		notifyDataSetChanged();
	}



	private void formatAllDates() {
		if(messages == null)
			return;

		for(int i = 0; i < messages.size(); i++) {
			formatDates(messages.get(i));
		}
	}



	public Integer findPositionById(String messageId) {
		for(int i = 0; i < messages.size(); i++) {
			Message m = messages.get(i);

			// Case is ignored and the first match wins. The method returns null when no message
			// has the id, which is why the return type is Integer.
			if(m.getId().equalsIgnoreCase(messageId))
				return i;
		}

		return null;
	}

	
	
	public static class MessageViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Stored so that binding can branch on the row kind chosen when the holder was created.
		 */
		int viewType;
		TextView textView;
		TextView timeView;
		TextView dateView;
		ChatMessageView messageView;


		public MessageViewHolder(View itemView, int viewType) {
			super(itemView);

			this.messageView = (ChatMessageView) itemView.findViewById(R.id.chatMessageView);
			this.textView = (TextView) itemView.findViewById(R.id.text);
			this.timeView = (TextView) itemView.findViewById(R.id.time);
			this.dateView = (TextView) itemView.findViewById(R.id.date);
			this.viewType = viewType;
		}
	}

	
	
}
