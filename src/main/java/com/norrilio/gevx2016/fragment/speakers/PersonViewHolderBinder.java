/*
 * Fills one people row of a RecyclerView with a header, avatar, name, job title, company and a
 * meeting status button. bind reads the Person at the given position and hands it to
 * bindMeetingButton, which decides whether the button shows. setMeetingButtonState then looks up
 * the stored meeting for that person, and getMeetingStatus turns it, from the signed-in user's
 * side, into the numeric state the button draws. Clicks on the row and on the button both go to
 * the same BaseItemClickListener, through PersonItemClickListener and MeetButtonClickListener.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.PersonSortUtils;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.hello.model.HelloConfig;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.helper.model.ViewHolderBinder;
import com.norrilio.gevx2016.meetings.MeetingStatus;
import com.norrilio.gevx2016.meetings.model.Meeting;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.search.SearchItem;
import com.norrilio.gevx2016.util.PersonFormatter;
import com.norrilio.gevx2016.widget.HelloMeetingButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PersonViewHolderBinder implements ViewHolderBinder {

	/**
	 * Fallback drawables used when a person has no avatar URL.
	 */
	private Drawable speakerIcon;
	private Drawable attendeeIcon;

	public PersonViewHolderBinder(Drawable speakerIcon, Drawable attendeeIcon) {
		this.speakerIcon = speakerIcon;
		this.attendeeIcon = attendeeIcon;
	}


	@Override
	public void bind(Context context, RecyclerView.ViewHolder vh, List<? extends SearchItem> items, final int position, final ListingConfig listingConfig, final BaseItemClickListener listener) {
		// vh must be a PeopleViewHolder, and items must be an ArrayList holding a Person at
		// position; otherwise the casts here and on the next line throw ClassCastException.
		PeopleViewHolder holder = (PeopleViewHolder)vh;

		// Load items
		Person person = (Person)((ArrayList) items).get(position);

		// Set onClickListener on each item
		holder.itemView.setOnClickListener(new PersonItemClickListener(this, listener, person, position));

		//load header
		if (!listingConfig.shouldShowHeader()) {
			holder.actigageResourceHeaderView.setVisibility(View.GONE);
		} else {
			// The header shows only when the config asks for headers and the list comes from
			// search. Its text is the menu title for PEOPLE when the person is a speaker and for
			// ATTENDEES otherwise, upper-cased.
			holder.actigageResourceHeaderView.setVisibility(listingConfig.fromSearch() ? View.VISIBLE : View.GONE);
			holder.actigageResourceHeaderView.setHeader(ThemeManager.getTheme(), person.isSpeaker ? MenuManager.getInstance().getScreenTitle(ResourceType.PEOPLE).toUpperCase() : MenuManager.getInstance().getScreenTitle(ResourceType.ATTENDEES).toUpperCase());
		}

		// Speakers use profileNormal and everyone else profileCircular; exactly one of the two is
		// visible.
		holder.profileNormal.setVisibility(person.isSpeaker ? View.VISIBLE : View.GONE);
		holder.profileCircular.setVisibility(person.isSpeaker ? View.GONE : View.VISIBLE);

		// Load Avatar
		if (person.avatar != null && !person.avatar.isEmpty()) {
			// The image goes into whichever view was just made visible; speakers use
			// buildDisplayOptions and attendees use getDisplayOptions.
			ImageLoader.getInstance().displayImage(person.avatar, person.isSpeaker ? holder.profileNormal : holder.profileCircular, person.isSpeaker ? PersonSortUtils.buildDisplayOptions(ActigageApplication.speakerImageOption) : PersonSortUtils.getDisplayOptions(ActigageApplication.attendeeImageOption));
		} else {
			holder.profileCircular.setImageDrawable(speakerIcon);
			holder.profileNormal.setImageDrawable(attendeeIcon);
		}

		//load hello button
		bindMeetingButton(listingConfig, listener, holder.meetingStatusButton, person);
		
		holder.tvName.setText(PersonFormatter.formatName(person));
		holder.tvJobTitle.setText(person.jobTitle);
		// Speakers get two lines of company text, everyone else one.
		holder.tvCompany.setMaxLines(person.isSpeaker ? 2 : 1);
		holder.tvCompany.setText(person.company);

		holder.profileCircular.requestLayout();
	}


	private void bindMeetingButton(final ListingConfig listingConfig, final BaseItemClickListener listener, HelloMeetingButton meetingStatusButton, final Person person) {
		// The button is hidden for speakers and whenever shouldShowMeeting() is false. With no
		// logged-in person the tester comparison is skipped; with one, the button also hides when
		// the row person's isTester differs from the logged-in person's.
		if (ValidationUtils.isNull(listingConfig.getLoggedInPerson())) {
			if (person.isSpeaker || listingConfig.shouldShowMeeting() == false) {
				meetingStatusButton.setVisibility(View.GONE);
			} else {
				meetingStatusButton.setVisibility(View.VISIBLE);
				setMeetingButtonState(listingConfig, meetingStatusButton, person, listener);
			}
		} else {
			boolean isTester = listingConfig.getLoggedInPerson().isTester;
			if (person.isSpeaker || listingConfig.shouldShowMeeting() == false || (isTester != person.isTester)) {
				meetingStatusButton.setVisibility(View.GONE);
			} else {
				meetingStatusButton.setVisibility(View.VISIBLE);
				setMeetingButtonState(listingConfig, meetingStatusButton, person, listener);
			}
		}
	}



	private void setMeetingButtonState(final ListingConfig listingConfig, HelloMeetingButton meetingStatusButton, final Person person, final BaseItemClickListener listener) {
		// findByPersonId may return null, which getMeetingStatus maps to state 1.
		int meetingStatus = getMeetingStatus(listingConfig, listingConfig.getMeetingsRepository().findByPersonId(person.id));
		meetingStatusButton.setState(meetingStatus, listingConfig.shouldShowMeeting() ? HelloConfig.Type.MEETING : HelloConfig.Type.MESSAGE, true);
		// A new listener is set on each bind, replacing the old one, so a recycled row never keeps
		// the previous person's click target.
		meetingStatusButton.setOnClickListener(new MeetButtonClickListener(this, listener, person));
	}

	// returns the state code passed to HelloMeetingButton
	private int getMeetingStatus(ListingConfig listingConfig, Meeting meetingSaved) {
		// No logged-in user, or no meeting, gives 1. If the user sent the meeting and it is SENT,
		// RECEIVED or CREATED, the result is 2; if the user received it in one of those statuses,
		// it is 3. The sender test runs first, so it wins when both ids match. Otherwise CONNECTED
		// gives 5, CANCELLED gives 1, a received meeting in any other non-DECLINED status gives 7,
		// DECLINED gives 6, and anything else, such as a sent meeting in another status, gives 1.
		User user = listingConfig.getLoggedInUser();
		if (user == null) {
			return 1;
		}
		String id = user.getId();
		
		if (meetingSaved == null) {
			return 1;
		} else {
			if (meetingSaved.getSenderId().equals(id)) {
				if (meetingSaved.getStatus() == MeetingStatus.SENT ||
						meetingSaved.getStatus() == MeetingStatus.RECEIVED ||
						
						meetingSaved.getStatus() == MeetingStatus.CREATED) {
					return 2;
				}
			}
			if (meetingSaved.getReceiverId().equals(id)) {
				if (meetingSaved.getStatus() == MeetingStatus.SENT ||
						meetingSaved.getStatus() == MeetingStatus.RECEIVED ||
						
						meetingSaved.getStatus() == MeetingStatus.CREATED) {
					return 3;
				} 
			}  

			if (meetingSaved.getStatus() == MeetingStatus.CONNECTED) {
				return 5;
			} else if (meetingSaved.getStatus() == MeetingStatus.CANCELLED) {
				return 1;
			} else if (meetingSaved.getReceiverId().equals(id) && meetingSaved.getStatus() != MeetingStatus.DECLINED) {
				return 7;
			} else if (meetingSaved.getStatus() == MeetingStatus.DECLINED) {
				return 6;
			}
		}

		return 1;
	}

}
