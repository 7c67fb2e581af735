/*
 * Container fragment for the sponsors section that shows either the sponsor listing or one
 * sponsor's detail as a child fragment. The two factory methods put the navigation source and, for
 * detail, the content and company as JSON strings into the arguments. onCreate decodes these, and
 * onViewCreated then chooses the child. The listing is shown unless both content and company were
 * decoded. The filter, sort, subtitle and injection hooks of the base class are left empty or
 * null.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.fragment.sponsor.listing.SponsorListingFragment;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.util.GsonHelper;

import java.util.ArrayList;
import java.util.List;

public class SponsorFragment extends BaseBackStackFragment{

    private SponsorSelectionListener listener;
    /**
     * Stays null when the fragment is created without arguments.
     */
    private LinkFragmentFactory.NavigationSource type = null;
    private List<Fragment> fragments = new ArrayList<>();
    private SponsorsContent sponsorContent;
    private Company sponsor;

    /**
     * Listing entry point, which stores only the navigation source, so onViewCreated falls through
     * to the listing.
     */
    public static SponsorFragment newInstance(LinkFragmentFactory.NavigationSource type) {
        SponsorFragment fragment = new SponsorFragment();
        Bundle args = new Bundle();
        // Stored as an ordinal and read back through values()[...], so the stored value depends on
        // the enum's declaration order.
        args.putInt("type", type.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Detail entry point. Content and company are stored as their toString() text and parsed back
     * with Gson in onCreate, so both toString() results must be JSON. The type argument is stored
     * as its ordinal, as in the listing entry point.
     */
    public static SponsorFragment newInstance(SponsorsContent sponsorsContent, Company company, LinkFragmentFactory.NavigationSource type) {
        SponsorFragment fragment = new SponsorFragment();
        Bundle args = new Bundle();
        args.putString("sponsor_content", sponsorsContent.toString());
        args.putString("sponsor", company.toString());
        args.putInt("type", type.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the root container layout; the child listing or detail is placed later through
        // showFragment in onViewCreated.
        return inflater.inflate(R.layout.root_container_framelayout, container, false);
    }

    @Override
    protected void setupViews() {
    }

    @Override
    public String getTitle() {
        // The title comes from the resource type name, while getAnalyticsName asks MenuManager for
        // the screen title.
        return LinkFragmentFactory.ResourceType.SPONSORS.getResourceName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without "type" maps to the
            // first NavigationSource constant.
            type = LinkFragmentFactory.NavigationSource.values()[getArguments().getInt("type")];
            // Back is blocked only when the section was opened from MORE.
            this.setBlockingBack(type == LinkFragmentFactory.NavigationSource.MORE);
            // For the listing entry point these keys are absent, getString gives null, and Gson's
            // fromJson returns null for a null string, leaving both fields null.
            sponsorContent = GsonHelper.getInstance().fromJson(getArguments().getString("sponsor_content"), SponsorsContent.class);
            sponsor = GsonHelper.getInstance().fromJson(getArguments().getString("sponsor"), Company.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The selection listener is dropped together with the view.
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both objects are needed for the detail view; if either is missing, the listing is shown
        // instead.
        if(sponsorContent == null || sponsor == null) {
            showFragment(SponsorListingFragment.newInstance(1, type), false);
        } else {
            // The second showFragment argument is true only when the section was reached as a
            // LINKED_ITEM.
            showFragment(SponsorDetailFragment.newInstance(sponsorContent, sponsor), type == LinkFragmentFactory.NavigationSource.LINKED_ITEM);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void injectComponent(FragmentComponent component) {

    }

    @Override
    protected List<ColoredView> getFilterItems() {
        // No filter or sort items are offered for this container.
        return null;
    }

    @Override
    protected List<ColoredView> getSortItems() {
        return null;
    }

    @Override
    protected LinkFragmentFactory.ResourceType getFragmentType() {
        return LinkFragmentFactory.ResourceType.SPONSORS;
    }

    @Override
    public String getAnalyticsName() {
        return MenuManager.getInstance().getScreenTitle(LinkFragmentFactory.ResourceType.SPONSORS);
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    public interface SponsorSelectionListener {
    }

}
