/*
 * Handles a ticket lookup result: a found person triggers a message with empty text followed by
 * the person, and an empty result shows a fixed error about an invalid ticket id or email.
 */
package com.norrilio.gevx2016.ticket2;

import com.norrilio.gevx2016.lead.tasks.LeadsDataSource;
import com.norrilio.gevx2016.model.Person;

class TicketVerifyCallback
        implements LeadsDataSource.ItemCallback<Person>
{

    TicketVerifyCallback(final TicketVerifyPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Person person)
    {
        presenter.view.showMessage("", 4);
        presenter.view.showPerson(person);
    }

    @Override
    public void onEmpty() { presenter.view.showError("The Ticket ID or email address is not valid. Please try again or contact the event organizer for assistance."); }

    final TicketVerifyPresenter presenter;
}
