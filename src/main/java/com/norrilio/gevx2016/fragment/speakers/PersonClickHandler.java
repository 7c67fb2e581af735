/*
 * Handles a click on one row bound by SpeakerViewHolderBinder. It passes the clicked person and
 * row position to a PeopleAdapter.PersonClickCallback when the listener is one, and otherwise
 * calls the generic onItemClicked with the person alone.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.view.View;

import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.people.PeopleListing.PeopleAdapter;

class PersonClickHandler implements View.OnClickListener {
    final SpeakerViewHolderBinder owner;
    final BaseItemClickListener listener;
    final Person person;
    /**
     * The row position captured at bind time, handed unchanged to the callback.
     */
    final int position;

    PersonClickHandler(SpeakerViewHolderBinder owner, BaseItemClickListener listener, Person person, int position) {
        this.owner = owner;
        this.listener = listener;
        this.person = person;
        this.position = position;
    }
    @Override public void onClick(View view) {
        if (this.listener instanceof PeopleAdapter.PersonClickCallback) {
            PeopleAdapter.PersonClickCallback callback = (PeopleAdapter.PersonClickCallback)listener;
            if(callback != null)callback.onPersonClicked(this.person, this.position);
        }
        else this.listener.onItemClicked(person);
    }
}
