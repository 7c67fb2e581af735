package com.norrilio.gevx2016.activity.event;

/**
 * Screen callbacks that the event login presenter and its result callbacks drive, from loading
 * state through errors to navigation.
 */
public interface EventLoginView {

  void onEventDetailsLoaded();

  void onEventDetailsError();

  void onLoginComplete();

  void showError(String errorTitle, String errorMessage);

  void navigateToEventHome();

  void onLoginResponseReceived();

  void showLoading();

  void setLoading(boolean loading);

}
