/*
 * Click handler for the meeting button in a people row, which sends a MEET action for that row's
 * person to the list's click listener.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.view.View;

import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.people.PeopleListing.PeopleAdapter.PersonClickCallback;

class MeetButtonClickListener implements View.OnClickListener {
	final BaseItemClickListener listener;
	final Person person;
	final PersonViewHolderBinder binder;

	MeetButtonClickListener(PersonViewHolderBinder binder, BaseItemClickListener listener, Person person) {
		this.binder = binder;
		this.listener = listener;
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		// Only a PersonClickCallback receives the action; with any other listener type, or null,
		// the click does nothing.
		if (listener instanceof PersonClickCallback) {
			PersonClickCallback listen = (PersonClickCallback)listener;
			listen.onAction(PersonClickCallback.Action.MEET, person);
		}	
	}
}
