/*
 * Presenter that checks a ticket id the user entered. Null or empty input shows the invalid-ticket
 * state at once. Any other input shows a short verifying message and has the data source look up
 * the person, with TicketVerifyCallback reporting back to the same view.
 */
package com.norrilio.gevx2016.ticket2;

import android.text.TextUtils;
import android.widget.Toast;

import com.actigage.leads.R;
import com.norrilio.gevx2016.mvp.TicketPresenter;
import com.norrilio.gevx2016.mvp.TicketView;
import com.norrilio.gevx2016.lead.tasks.LeadsDataSource;
import com.norrilio.gevx2016.util.ResourceProvider;

public class TicketVerifyPresenter
        implements TicketPresenter
{

    public TicketVerifyPresenter(
            TicketView view,
            ResourceProvider resources,
            LeadsDataSource remote)
    {
        this.view = view;
        this.resources = resources;
        this.remote = remote;
    }

    public void verifyTicket(String ticketId)
    {
        if (TextUtils.isEmpty(ticketId))
        {
            view.showInvalidTicket();
        }
        else
        {
            view.showMessage(resources.getString(R.string.label_verify_ticket_id), Toast.LENGTH_SHORT);
            // The id is lower-cased before the lookup, so "AbC" and "abc" send the same id.
            remote.findPerson(ticketId.toLowerCase(), new TicketVerifyCallback(this));
        }
    }

    TicketView view;

    private LeadsDataSource remote;

    private ResourceProvider resources;
}
