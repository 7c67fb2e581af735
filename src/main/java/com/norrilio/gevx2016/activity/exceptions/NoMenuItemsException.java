package com.norrilio.gevx2016.activity.exceptions;

/**
 * The event has no menu items to show.
 */
public class NoMenuItemsException extends Exception {

    public NoMenuItemsException(String message) {
        super(message);
    }
}
