/*
 * Row click handler that reports the clicked person to the list's listener, and also passes the
 * row position when that listener is a PersonClickCallback.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.view.View;

import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.people.PeopleListing.PeopleAdapter.PersonClickCallback;

class PersonItemClickListener implements View.OnClickListener {
	final BaseItemClickListener listener;
	final Person person;
	final int position;
	final PersonViewHolderBinder binder;
	
	PersonItemClickListener(PersonViewHolderBinder binder, BaseItemClickListener listener, Person person, int position) {
		this.binder = binder;
		this.listener= listener;
		this.person = person;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (listener instanceof PersonClickCallback) {
			PersonClickCallback listen = (PersonClickCallback)listener;
			if (listen != null) {
				listen.onPersonClicked(person, position);
			}
		} else {
			// listener must not be null here, because null fails the instanceof test above and
			// lands on this call.
			listener.onItemClicked(person);
		}
	}

}
