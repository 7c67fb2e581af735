/*
 * Screen contract that ticket verification drives to show messages, errors, a found person or
 * invalid input.
 */
package com.norrilio.gevx2016.mvp;

import com.norrilio.gevx2016.model.Person;

public interface TicketView
{

    void showMessage(
            String message,
            int duration);

    void showError(String message);

    void showPerson(Person person);

    void showInvalidTicket();

}
