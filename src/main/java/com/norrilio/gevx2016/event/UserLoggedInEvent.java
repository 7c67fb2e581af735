/*
 * Empty marker event; subscribers learn only that it was posted.
 */
package com.norrilio.gevx2016.event;

public class UserLoggedInEvent {
}
