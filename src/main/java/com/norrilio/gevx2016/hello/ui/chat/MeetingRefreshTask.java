package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.meetings.model.Meeting;
import com.norrilio.gevx2016.model.Person;

class MeetingRefreshTask implements Runnable {
  final ChatFragment fragment;
  final Meeting meeting;

  MeetingRefreshTask(ChatFragment fragment, Meeting meeting) {
    this.fragment = fragment;
    this.meeting = meeting;
  }

  /**
   * The meeting is applied and progress hidden first. The hello is then loaded here only when auto
   * connect is off.
   */
  @Override
  public void run() {
    Person mPersonObject = fragment.personRepository.getPerson(fragment.personId);

    // put the meeting on the screen
    ChatFragment.callApplyMeeting(fragment, meeting);
    fragment.showProgress(false);

    // load the hello here when auto connect is off
    if (!fragment.helloConfigProvider.getConfig().isAutoConnect()) {
      ChatFragment.callLoadHelloForPerson(fragment, mPersonObject);
    }
  }
}
