/*
 * Receives the loaded list of Hello objects and picks the one that matches the person's id. It
 * makes sure that Hello's channel is subscribed, then binds it to the fragment after a short
 * delay. Empty and error results do nothing.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import android.os.Handler;
import android.os.Looper;

import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.model.Person;

import java.util.List;

class HelloListCallback implements HelloLoader.ListLoadCallback<List<Hello>> {
  final ChatFragment fragment;
  final Person person;

  HelloListCallback(ChatFragment fragment, Person person) {
    this.fragment = fragment;
    this.person = person;
  }

  @Override
  public void onEmpty() {

  }

  @Override
  public void onError(Exception e) {

  }

  @Override
  public void onSuccess(List<Hello> hellos) {
    final Hello hello = ChatFragment.callFindHelloWith(fragment, hellos, person.id);

    // sanity check
    if (ValidationUtils.isNull(hello)) {
      return;
    }

    // make sure that we subscribe to this channel
    if (!ValidationUtils.isBlank(hello.getChannel())) {
      // Subscribing reads the token from the notification manager's session, so that session must
      // exist by the time loading finishes.
      fragment.channelRepository.subscribe(hello.getChannel(), fragment.notificationManager.getSession().getToken());
    }

    // delay the hello binding for a short time
    new Handler(Looper.getMainLooper()).postDelayed(new HelloDispatchTask(this, hello), 500);
  }
}
