/*
 * Builds the pager's banner list from sponsor content and makes one BannerView per page. Every
 * page shares the click handler, which reads the banner back from the view's tag. setSponsors
 * replaces the whole list and notifies the pager, which then rebuilds all pages. instantiateItem
 * adds each page to the container and destroyItem removes it, and the view itself is the page key.
 */
package com.norrilio.gevx2016.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.actigage.leads.R;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;
import com.norrilio.gevx2016.model.Banner;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyCategory;
import com.norrilio.gevx2016.widget.BannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One banner page per sponsor and category, grouped in the order of the sponsor categories.
 */
public class SponsorBannerAdapter extends PagerAdapter {
    private final Context context;
    private final BannerClickHandler clickHandler;
    private final List<Banner> banners = new ArrayList<>();

    public SponsorBannerAdapter(Context context, BannerClickHandler clickHandler) {
        this.context = context;
        this.clickHandler = clickHandler;
    }

    public void setSponsors(SponsorsContent sponsors) {
        banners.clear();
        // The same type string is given to every banner built here.
        String type = context.getString(R.string.key_sponsor);
        for (CompanyCategory category : sponsors.getCompanyCategories()) {
            for (Company company : sponsors.getCompanies()) {
                // A company in several categories gets a banner in each, so two matching
                // categories give it two pages; a company with null categories gets none.
                if (company.getCategories() != null && company.getCategories().contains(category.getId())) {
                    banners.add(new Banner(company, category.getName(), type));
                }
            }
        }
        notifyDataSetChanged();
    }

    public int getBannerCount() {
        return banners.size();
    }

    public Banner getBanner(int position) {
        return banners.get(position);
    }

    /** Position of the banner of the same company, -1 when it has none. */
    public int indexOf(Banner banner) {
        for (int i = 0; i < banners.size(); i++) {
            // Matching is by company id: the first page of that company is returned, even if it
            // belongs to a different category than the banner passed in.
            if (banners.get(i).getCompany().getId().equals(banner.getCompany().getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is made for every page; none are reused.
        BannerView view = new BannerView(context);
        view.setBanner(banners.get(position));
        view.setOnClickListener(clickHandler);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Pages are rebuilt on every change, so new logos show. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
