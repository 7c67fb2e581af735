/*
 * Marker interface with no methods, implemented by the ticket verification presenter.
 */
package com.norrilio.gevx2016.mvp;

public interface TicketPresenter
{

}
