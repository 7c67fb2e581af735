package com.norrilio.gevx2016.model;

import java.util.List;

/**
 * Body of a rejected request: a message and the field errors, if any.
 */
public class ErrorResponse {
    private String message;
    private List<Error> errors;

    public String getMessage() {
        return message;
    }

    public List<Error> getErrors() {
        return errors;
    }
}
