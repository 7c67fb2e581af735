/*
 * Hosts a tabbed ViewPager of people listings, one PeopleListing page per category, for the PEOPLE
 * or ATTENDEES resource type. onCreate reads the page type from the arguments and maps it to a
 * PersonRole filter that every page receives. The presenter loads categories, and the results come
 * back through onCategoriesLoaded and are applied on the UI thread. toggleHeader switches between
 * the single resource header and the tab strip bound to the pager. A back press steps to the
 * previous tab before the caller handles it, and each page selection is reported to analytics.
 */
package com.norrilio.gevx2016.people;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.CommonAdapter;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.fragment.BackHandlingFragment;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.fragment.speakers.ListingTypeFragment;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.model.PeopleCategory;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;
import com.norrilio.gevx2016.widget.ActigageSmartTitleTabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PeopleListingPagerFragment extends BaseFragment implements PeopleListingView, BackHandlingFragment {

    /**
     * Set in onCreate from the people-type argument. It is null before then, and only PEOPLE or
     * ATTENDEES pass the check there.
     */
    private LinkFragmentFactory.ResourceType pageType;

    @Bind(R.id.slidingTab) ActigageSmartTitleTabLayout mTabLayout;
    @Bind(R.id.resource_header_view) ActigageResourceHeaderView mActigageResourceHeaderView;
    @Bind(R.id.viewPager) ViewPager mViewPager;
    @Bind(R.id.progress_bar) ProgressBar mProgressBar;

    /**
     * Created in onCreateView with the child fragment manager, so its pages are nested inside this
     * fragment.
     */
    CategoryPagerAdapter pagerAdapter;

    ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    @Inject CommonAdapter adapter;
    @Inject PeopleRepository2 filterManager;
    @Inject Bus eventBus;
    @Inject JobDispatcher resourceRepository;
    @Inject AnalyticsTracker trackingInfo;

    /**
     * Role handed to every page: SPEAKER for PEOPLE and ATTENDEE for ATTENDEES.
     */
    private PeopleRepository2.PersonRole filter;
    PeopleListingPresenter presenter;

    @Override
    protected List<ColoredView> getTabItems() {
        return null;
    }

    @Override
    protected List<ColoredView> getSecondaryItems() {
        return null;
    }

    @Override
    public String getResourceName() {
        // Guards the window before onCreate has set pageType.
        return pageType == null? null : pageType.getResourceName();
    }

    @Override
    protected ResourceType getResourceType() {
        // Returns PEOPLE for both page types; attendees are told apart only through pageType and
        // filter.
        return ResourceType.PEOPLE;
    }

    @Override
    protected void startLoading() {
        // Passes true, as onCreateView does; onViewCreated passes false.
        presenter.loadCategories(true);
    }

    /**
     * The value of getParentFragment() must be a ListingTypeFragment, or this cast throws ClassCastException.
     */
    public ListingTypeFragment getSpeakerHost() {
        return (ListingTypeFragment) getParentFragment();
    }


    /**
     * Builds one PeopleListing per category, and every page shares the fragment's filter.
     */
    public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        List<PeopleCategory> categories = new ArrayList<>();

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setCategories(List<PeopleCategory> categories) {
            // Keeps the caller's list itself rather than a copy. The pager must be notified
            // afterwards for pages to change.
            this.categories = categories;
        }

        @Override
        public int getCount() {
            // A null list still reports one page, while an empty list reports 0; for example, 3
            // categories give 3 pages.
            return categories != null ?categories.size() : 1;
        }

        @Override
        public Fragment getItem(int position) {
            if (ValidationUtils.isEmptyCollection(categories)) {
                return PeopleListing.newInstance(
                        filter,
                        null,
                        false);
            }
            // position indexes categories directly. With 3 categories, positions 0 to 2 map to the
            // ids of categories 0 to 2.
            return  PeopleListing.newInstance(
                    filter, // FIXME put here a resolver of the type of resource?
                    categories.get(position).id,
                    false);
        }

        public List<PeopleCategory> getCategories() {
            return categories;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For the single page reported when the list is null, the title is empty.
            if (ValidationUtils.isNull(categories)) {
                return "";
            }
            return categories.get(position).name;
        }

        /**
         * Returns POSITION_NONE so that pages are recreated whenever the data set changes.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }


    /**
     * Creates the pager for the given people page type.
     */
    public static PeopleListingPagerFragment newInstance(ResourceType type) {
        Bundle args = new Bundle();
        // The type is stored as its ordinal, so onCreate decodes it with ResourceType.values() and
        // both sides depend on the enum order.
        args.putInt("people-type", type.ordinal());
        PeopleListingPagerFragment fragment = new PeopleListingPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // inject must run first, because eventBus and the other injected fields stay null until it
        // does.
        getComponent().inject(this);
        eventBus.register(this);
        // The presenter receives this fragment as its PeopleListingView.
        presenter = new PeopleListingPresenterImpl(this, getComponent());

        // A missing bundle and a missing key both become -1, for example when the fragment is
        // built with the no-arg constructor instead of newInstance.
        int pageTypeInt = ValidationUtils.isNull(getArguments())? -1 : getArguments().getInt("people-type", -1);

        if (pageTypeInt == -1) {
            throw new IllegalStateException("Cannot instantiate Fragment, KEY_PEOPLE_TYPE needs to be defined.");
        }

        // An ordinal outside the enum range throws ArrayIndexOutOfBoundsException here, before the
        // type check.
        pageType = ResourceType.values()[pageTypeInt];

        if (!(ResourceType.PEOPLE == pageType || ResourceType.ATTENDEES == pageType)) {
            throw new IllegalArgumentException("SupportedResourcePage must be of type PEOPLE or ATTENDEES");
        }

        filter = null;

        // ATTENDEES maps to ATTENDEE and PEOPLE to SPEAKER. getFilter returns the chosen role.
        if (pageType == ResourceType.ATTENDEES) {
            filter = PeopleRepository2.PersonRole.ATTENDEE;
        } else if (pageType == ResourceType.PEOPLE) {
            filter = PeopleRepository2.PersonRole.SPEAKER;
        } else {
            filter = PeopleRepository2.PersonRole.ALL;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_speaker_view_pager, container, false);
        // Fills the @Bind fields through the generated ViewBinder. They are null until this line
        // runs.
        ButterKnife.bind(this, v);
        // The spinner is tinted only when a colour scheme exists. getBaseColour must be a string
        // that Color.parseColor accepts, or it throws IllegalArgumentException.
        if (AppConfig.getInstance().getColourScheme() != null) {
            mProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(
                    AppConfig.getInstance().getColourScheme().getBaseColour()), PorterDuff.Mode.SRC_IN);
        }

        mTabLayout.setTabTextAppearance(R.style.MyCustomTabText);

        mActigageResourceHeaderView = (ActigageResourceHeaderView) v.findViewById(R.id.resource_header_view);
        // The same title that getScreenName reports to analytics.
        String title  = MenuManager.getInstance().getScreenTitle(pageType);
        mActigageResourceHeaderView.setHeader(ThemeManager.getHeaderStyle(), title);

        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        // The spinner is switched on before the categories are requested.
        setLoading(true);
        presenter.loadCategories(true);
        return v;
    }

    @Override
    public String getCurrentCategoryName() {
        if (pagerAdapter == null) {
            return null;
        }
        if (presenter == null) {
            return null;
        }
        // Each test keeps the lookup in range. With 3 categories and a selected position of 3, the
        // third test fails and null is returned instead of an exception.
        if (pagerAdapter.getCategories() != null &&
                pagerAdapter.getCategories().size() > 0 &&
                presenter.getSelectedPosition() < pagerAdapter.getCategories().size() &&
                pagerAdapter.getCategories().get(presenter.getSelectedPosition()) != null) {
            return pagerAdapter.getCategories().get(presenter.getSelectedPosition()).name;
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Follows the loadCategories(true) call in onCreateView, so each view creation requests
        // categories twice, the second time with false.
        presenter.loadCategories(false);
    }


    @Override
    public void onPause() {
        // Marked inactive before the superclass pauses, and active again only at the end of
        // onResume.
        presenter.setActive(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewPager.requestLayout();
        // Tabs exist only after toggleHeader(false) has attached the pager, so the indicator is
        // re-synced only when a tab is present at the current page.
        if(!ValidationUtils.isNull(mTabLayout.getTabAt(mViewPager.getCurrentItem())))
            mTabLayout.setScrollPosition(mViewPager.getCurrentItem(),0,true);
        presenter.setActive(true);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate.
        eventBus.unregister(this);
        super.onDestroy();
    }

    private void showCategories(List<PeopleCategory> categories) {
        // Results that arrive after the fragment is detached are dropped, because getActivity()
        // can no longer supply a UI thread.
        if (!isAdded()) {
            return;
        }
        // Posted so that the views and the adapter are changed only on the UI thread.
        getActivity().runOnUiThread(new ShowCategoriesRunnable(this, categories));
    }

    @Override
    public void onCategoriesLoaded(List<PeopleCategory> categories) {
        showCategories(categories);
    }

    @Override
    public PeopleRepository2.PersonRole getFilter() {
        return filter;
    }

    @Override
    public String getScreenName() {
        return MenuManager.getInstance().getScreenTitle(pageType);
    }

    @Override
    public void onPageSelected(int position) {
        // With no injected tracker, nothing is recorded.
        if (trackingInfo == null) {
            return;
        }
        // Needs a non-null category list that holds position. The category name is sent both as a
        // screen view and as a SCREEN_VIEW event.
        Analytics.trackScreen(trackingInfo.getTracker(),
                getScreenName(),
                pagerAdapter.getCategories().get(position).name);

        // send screen view
        Analytics.trackEvent(trackingInfo.getEventLogger(), trackingInfo.getEventId(),
                AnalyticsEventType.SCREEN_VIEW, getScreenName(), pagerAdapter.getCategories().get(position).name);
    }

    @Override
    public boolean onBackPressed() {
        // The parent must be a BaseBackStackFragment, or the cast throws. While the parent has
        // back stack entries, returning false leaves the press to the caller.
        BaseBackStackFragment fragment = (BaseBackStackFragment) getParentFragment();
        if (fragment.getBackStackCount() > 0) {
            return false;
        }

        // On page 2 the press selects tab 1 and returns true; on the first page it returns false.
        int currentPosition = mViewPager.getCurrentItem();
        if (currentPosition > 0) {
            mTabLayout.getTabAt(currentPosition-1).select();
            return true;
        }
        return false;
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        // Goes through getSpeakerHost, so the parent host shows the fragment, not this pager's
        // child manager.
        getSpeakerHost().showFragment(fragment, addToBackStack);
    }

    public void setLoading (boolean isLoading) {
       // Skipped when no activity is attached. The change runs on the UI thread through
       // SetLoadingRunnable.
       if (getActivity() == null) {
           return;
       }
       getActivity().runOnUiThread(new SetLoadingRunnable(this, isLoading));
    }

    final void toggleHeader(boolean isCategory) {
        // Logs the caller's stack trace at debug level on every toggle.
        Log.d("HACKY_GROUP", "showHackyGroup: isShow: " + isCategory + "\n" + Log.getStackTraceString(new Throwable()));
        // true shows only the resource header. false shows the tab strip instead and wires it to
        // the pager.
        if (isCategory) {
            mTabLayout.setVisibility(View.GONE);
            mActigageResourceHeaderView.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
            mActigageResourceHeaderView.setVisibility(View.GONE);
            // Rebuilds the tabs from the pager's current adapter, so an adapter must already be
            // set on mViewPager.
            mTabLayout.setupWithViewPager(mViewPager);
            // Receives the page count, not a width; for example, four categories pass 4.
            mTabLayout.setMinTabWidth(pagerAdapter.getCount());

            // Moves the indicator back to the first tab once tabs exist.
            if(mTabLayout.getVisibility() == View.VISIBLE && !ValidationUtils.isNull(mTabLayout.getTabAt(0)))
            mTabLayout.setScrollPosition(0,0,true);

        }
    }

    @Override
    protected View getExtraView() {
        return null;
    }

}
