/*
 * Runnable that holds a ResultEvent and, when run, passes the event's result to the static
 * MainActivity.access$6300, with the activity as the first argument.
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.events.ResultEvent;

class MainAccessRunnable implements Runnable {
    final MainActivity activity;
    final ResultEvent result;

    MainAccessRunnable(MainActivity activity, ResultEvent result) {
        super();
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        MainActivity.access$6300(this.activity, this.result.getResult());
    }
}
