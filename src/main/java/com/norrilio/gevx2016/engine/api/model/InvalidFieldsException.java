package com.norrilio.gevx2016.engine.api.model;

/**
 * Thrown by validate() of a response model that lacks a required field.
 */
public class InvalidFieldsException extends Exception {
    public InvalidFieldsException(String message) {
        super(message);
    }
}
