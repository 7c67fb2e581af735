/*
 * Presenter entry called with the e-mail typed on the entry screen.
 */
package com.norrilio.gevx2016.aws.contract;

public interface AWSEmailEntryPresenter {
    void validateEmail(String email);
}
