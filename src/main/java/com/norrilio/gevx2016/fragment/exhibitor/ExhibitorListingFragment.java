/*
 * Shows one titled group of exhibitors as a list or grid and opens a company's pager or its
 * website. onCreate reads the arguments set by newInstance. onCreateView builds the layout manager
 * and picks an adapter from the company layout type. onViewCreated either shows the empty view at
 * once or asks CompanyDataSource for the groups; the callback then picks the group matching title
 * and fills companies and the adapter. Row taps go to an AdapterSelectListener built around this
 * fragment, and openCompany and openWebsite hand new fragments to the parent, which must be an
 * ExhibitorHost.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.event.PersonSelectedEvent;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.NavigationSource;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.fragment.WebContentFragment;
import com.norrilio.gevx2016.fragment.exhibitor.data.CompanyDataSource;
import com.norrilio.gevx2016.fragment.exhibitor.host.ExhibitorHost;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.config.company.CompanyConfig;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;

import java.util.List;

import javax.inject.Inject;

public class ExhibitorListingFragment extends BaseFragment {

    private NavigationSource type = null;
    /**
     * Defaults to 1, which gives a single-column linear list; any value above 1 switches to a
     * grid.
     */
    private int columnCount = 1;
    RecyclerView recyclerView;
    View emptyView;
    /**
     * Package-visible so ExhibitorGroupsUpdateTask can fill the adapter and set companies from the
     * UI thread.
     */
    ExhibitorListAdapterBase adapter;
    /**
     * Selects which loaded group this fragment shows and is passed on to the pager.
     */
    String title;
    List<Company> companies;
    /**
     * When true, nothing is loaded and only the empty view is shown.
     */
    private boolean showEmptyView;
    CompanyConfig companyConfig;

    @Inject
    com.path.android.jobqueue.JobManager eventTracker;
    @Inject
    AnalyticsTracker tracker;
    @Inject
    BannerManager bannerManager;
    @Inject
    CompanyDataSource dataSource;

    public interface ExhibitorItemSelectListener extends BaseItemClickListener {
        void onExhibitorSelected(Company company);
    }

    private ExhibitorItemSelectListener itemSelectListener;

    /**
     * Chosen from the global company config each time the view is created: SIMPLE gives the
     * logo-only adapter, and any other type gives the detailed one. Both start with a null list,
     * so they report zero rows until populate is called.
     */
    private ExhibitorListAdapterBase createAdapter() {
        if (AppConfig.getInstance().getCompanyConfig().getLayoutTypeExhibitors() == CompanyConfig.LayoutType.SIMPLE) {
            return new SimpleExhibitorAdapter(null, new AdapterSelectListener(this));
        }
        return new ExhibitorAdapter(null, new AdapterSelectListener(this));
    }

    @Override
    public String getSectionName() {
        return ResourceType.EXHIBITORS.getResourceName();
    }

    @Override
    protected ResourceType getSectionType() {
        return ResourceType.EXHIBITORS;
    }

    public ExhibitorHost getExhibitorHost() {
        // The parent is cast without a check, so a parent that is not an ExhibitorHost throws
        // ClassCastException.
        return (ExhibitorHost) getParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        itemSelectListener = null;
    }

    @Override
    public String getAnalyticsScreenName() {
        return MenuManager.getInstance().getScreenTitle(ResourceType.EXHIBITORS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the arguments are read, so dataSource and the trackers are set
        // before onCreateView and onViewCreated use them.
        getFragmentComponent().inject(this);
        if (getArguments() != null) {
            // Missing keys fall back to Bundle defaults: 0 columns (a linear list), the first
            // NavigationSource, a null title and false.
            columnCount = getArguments().getInt("column-count");
            type = NavigationSource.values()[getArguments().getInt("type")];
            title = getArguments().getString("exhibitors-title");
            showEmptyView = getArguments().getBoolean("exhibitors-show-empty-view");
        }
        companyConfig = AppConfig.getInstance().getCompanyConfig();
    }

    /**
     * Queues a PersonSelectedEvent on the background job manager, then opens the pager at the
     * company's position in companies. This expects a group to have been loaded into companies; a
     * company not found there gives index -1, which is passed on unchanged.
     */
    void openCompany(Company company) {
        eventTracker.addJobInBackground(new PersonSelectedEvent(ResourceType.EXHIBITORS.getResourceName(), company.getId()));
        int index = companies.indexOf(company);
        getExhibitorHost().showFragment(ExhibitorPagerFragment.newInstance(title, index), true);
    }

    /**
     * type must be non-null because its ordinal is stored. All values go into the bundle under the
     * keys that onCreate reads.
     */
    public static ExhibitorListingFragment newInstance(String title, int columnCount, NavigationSource type,
                                                       boolean showEmptyView, boolean shouldRestrictAnalysis) {
        ExhibitorListingFragment fragment = new ExhibitorListingFragment();
        Bundle args = new Bundle();
        args.putInt("column-count", columnCount);
        args.putInt("type", type.ordinal());
        args.putString("exhibitors-title", title);
        args.putBoolean("exhibitors-show-empty-view", showEmptyView);
        args.putBoolean("key-should-restrict-analysis", shouldRestrictAnalysis);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle2() {
        String title = MenuManager.getInstance().getScreenTitle(ResourceType.EXHIBITORS);
        if (title != null) {
            return title;
        }
        return null;
    }

    /**
     * Builds a menu item with an empty name whose link targets the "web" resource, using the
     * company website as its id. Nothing happens for a null or empty website. Otherwise a screen
     * view and an event are tracked with the query "<exhibitors screen title>:<website>", and the
     * host shows a WebContentFragment.
     */
    void openWebsite(Company company) {
        MenuItem item = new MenuItem();
        item.setName("");
        LinkItem linkItem = new LinkItem();
        linkItem.resourceName = "web";
        item.setLink(linkItem);

        linkItem.id = company.getWebsite();

        if (linkItem.id != null && !linkItem.id.isEmpty()) {
            String query = MenuManager.getInstance().getScreenTitle(ResourceType.EXHIBITORS) + ":" + linkItem.id;
            String linkId = linkItem.id;
            Analytics.trackScreen(tracker.getScreenTracker(), query, linkId);
            Analytics.trackEvent(tracker.getEventTracker(), tracker.getEventCategory(), AnalyticsEventType.SCREEN_VIEW, query, linkId);
            ((ExhibitorHost) getParentFragment()).showFragment(WebContentFragment.create(item, getSectionName()), true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibitor_listing, container, false);

        emptyView = view.findViewById(R.id.emptyView);
        bindEmptyView(emptyView, getAnalyticsScreenName());

        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_exhibitor_listing_recyclerview);
        // For example, columnCount 3 gives a three-column grid, while 0 or 1 gives a vertical
        // list.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), columnCount));
        }
        // A new adapter is made each time the view is created, so rows stay empty until the next
        // load fills it.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (showEmptyView) {
            setEmptyViewVisible(true);
        } else {
            // The callback keeps this fragment and drops results that arrive after the fragment
            // has been removed.
            dataSource.load(false, new ExhibitorGroupsCallback(this));
        }
    }

    public void setEmptyViewVisible(boolean visible) {
        if (getActivity() == null) { // Fragment can be detached from the activity
            return;
        }
        // Posted to the UI thread so callers on other threads can use it;
        // ExhibitorEmptyViewUpdater makes the actual visibility change.
        getActivity().runOnUiThread(new ExhibitorEmptyViewUpdater(this, visible));
    }

    @Override
    protected List<ColoredView> getOptionalItems() {
        return null;
    }

    @Override
    protected List<ColoredView> getHiddenItems() {
        return null;
    }

    @Override
    protected View getToolbar() {
        return null;
    }

    @Override
    protected void onDestroyHook() {
    }
}
