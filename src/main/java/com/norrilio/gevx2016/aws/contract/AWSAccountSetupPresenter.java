/*
 * Presenter entry that creates an account from an e-mail, valueOfName and a chosen password.
 */
package com.norrilio.gevx2016.aws.contract;

public interface AWSAccountSetupPresenter {
    void setupAccount(String email, String valueOfName, String password);
}
