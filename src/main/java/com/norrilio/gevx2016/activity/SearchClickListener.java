package com.norrilio.gevx2016.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.actigage.leads.R;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorSearchListingFragment;
import com.norrilio.gevx2016.fragment.exhibitor.host.ExhibitorHost;
import com.norrilio.gevx2016.fragment.speakers.SpeakerSearchListingFragment;
import com.norrilio.gevx2016.fragment.sponsor.SponsorSearchListingFragment;
import com.norrilio.gevx2016.fragment.sponsor.listing.SponsorListingFragment;
import com.norrilio.gevx2016.people.PeopleListingPagerFragment;
import com.norrilio.gevx2016.search.SearchActivity;

class SearchClickListener implements View.OnClickListener {
  final MainActivity activity;

  SearchClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // The speakers, exhibitors or sponsors list of the current tab opens its own search over it.
    Fragment list = shownList();
    Fragment search = list instanceof ExhibitorHost ? new ExhibitorSearchListingFragment()
        : list instanceof SponsorListingFragment ? new SponsorSearchListingFragment()
        : list instanceof PeopleListingPagerFragment && ResourceType.PEOPLE.getResourceName()
            .equals(((PeopleListingPagerFragment) list).getResourceName())
            ? new SpeakerSearchListingFragment() : null;
    if (search != null) {
      ((BaseBackStackFragment) list.getParentFragment()).showFragment(search, true);
      return;
    }
    Intent i = new Intent(activity, SearchActivity.class);
    activity.startActivity(i);
    // This must follow startActivity to replace the default transition: search slides up while
    // this screen stays put.
    activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
  }

  /** The current tab's top screen, or the list that this screen shows while nothing is over it. */
  private Fragment shownList() {
    Fragment tab = activity.pagerAdapter.getRegisteredFragment(activity.currentTabIndex);
    Fragment top = tab instanceof BaseBackStackFragment
        ? ((BaseBackStackFragment) tab).getTopVisibleFragment(tab.getChildFragmentManager()) : null;
    Fragment shown = top != null
        ? top.getChildFragmentManager().findFragmentById(R.id.container_framelayout) : null;
    // The exhibitors list stacks its pages on itself: it is shown only while that stack is empty.
    return shown == null ? top : shown.getChildFragmentManager().getBackStackEntryCount() == 0 ? shown : null;
  }
}
