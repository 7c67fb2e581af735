package com.norrilio.gevx2016.activity;

import android.content.Intent;
import android.view.View;

import com.actigage.leads.R;
import com.norrilio.gevx2016.search.SearchActivity;

class SearchClickListener implements View.OnClickListener {
  final MainActivity activity;

  SearchClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    Intent i = new Intent(activity, SearchActivity.class);
    activity.startActivity(i);
    // This must follow startActivity to replace the default transition: search slides up while
    // this screen stays put.
    activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
  }
}
