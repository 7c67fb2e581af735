package com.norrilio.gevx2016.privacy.repository.remote;

/**
 * The private-app service could not check the entered access code, as opposed to rejecting it.
 */
public class ValidationFailedException extends Exception {
    public ValidationFailedException(String message) {
        super(message);
    }
}
