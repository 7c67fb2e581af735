/*
 * Shows one sponsor detail page per company in a ViewPager, opening at the company that was
 * tapped. newInstance stores the content and the chosen company in the arguments as their toString
 * strings, and onCreateView parses both back with Gson before building the pager.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actigage.leads.R;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorDetailFactory;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.util.GsonHelper;

import java.util.List;

/**
 * Swipes through the sponsors' details, opening at the given sponsor.
 */
public class SponsorDetailFragment extends BaseFragment {

    public static SponsorDetailFragment newInstance(SponsorsContent content, Company sponsor) {
        SponsorDetailFragment fragment = new SponsorDetailFragment();
        Bundle args = new Bundle();
        args.putString("sponsor_content", content.toString());
        args.putString("sponsor", sponsor.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibitor_view_pager, container, false);
        // The shared pager layout has a sliding tab strip that this screen hides.
        view.findViewById(R.id.slidingTab).setVisibility(View.GONE);
        // The list comes from the parsed content, and the anonymous adapter below captures it for
        // getCount and getItem.
        final List<Company> companies = GsonHelper.getInstance().fromJson(getArguments().getString("sponsor_content"), SponsorsContent.class).getCompanies();
        Company sponsor = GsonHelper.getInstance().fromJson(getArguments().getString("sponsor"), Company.class);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        // A FragmentStatePagerAdapter on the child manager keeps the pages owned by this fragment
        // and lets pages far from the current one be destroyed, with their state saved.
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return companies.size();
            }

            @Override
            public Fragment getItem(int position) {
                return ExhibitorDetailFactory.newInstance(companies.get(position).getId(), getString(R.string.key_sponsor), true);
            }
        });
        // indexOf depends on Company.equals. For example, a match at index 3 opens the fourth
        // page; a result of -1 is clamped by ViewPager to the first page.
        pager.setCurrentItem(companies.indexOf(sponsor));
        return view;
    }
}
