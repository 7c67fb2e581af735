/*
 * Fills a SponsorViewHolder for one company in a list. It decides whether the resource header is
 * visible from the ListingConfig, sets the name and booth lines, and loads the logo through
 * Universal Image Loader in a way that depends on the global sponsor layout type. It then shows a
 * category header only at the first row and where the category changes from the row before.
 * Categories come from the company itself, or else from the list given to setCategories. A new
 * click listener is attached on each bind, to forward the row's company.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.AppUtils;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.helper.model.ViewHolderBinder;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyCategory;
import com.norrilio.gevx2016.model.config.company.CompanyConfig;
import com.norrilio.gevx2016.search.SearchItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class SponsorViewHolderBinder implements ViewHolderBinder {

    /**
     * Stays null until setCategories is called; findCategory then uses only a company's own
     * category.
     */
    private List<CompanyCategory> categories = null;

    @Override
    public void bind(Context context, RecyclerView.ViewHolder viewHolder, List<? extends SearchItem> items, final int adapterPosition, ListingConfig config, final BaseItemClickListener listener) {
        final SponsorViewHolder holder = (SponsorViewHolder) viewHolder;
        // The items must be an ArrayList of Company at runtime, or this cast throws
        // ClassCastException.
        final List<Company> companies = (ArrayList<Company>) items;

        // The header is visible only when both shouldShowHeader() and fromSearch() are true; every
        // other combination hides it.
        if (!config.shouldShowHeader()) {
            holder.actigageResourceHeaderView.setVisibility(View.GONE);
        } else {
            holder.actigageResourceHeaderView.setVisibility(config.fromSearch() ? View.VISIBLE : View.GONE);
        }
        // The header text is set even when the header is hidden, so a recycled holder is ready if
        // it is shown again.
        holder.actigageResourceHeaderView.setHeader(ThemeManager.getInstance(), MenuManager.getInstance().getScreenTitle(LinkFragmentFactory.ResourceType.SPONSORS));

        holder.company = companies.get(adapterPosition);
        // A new listener is created per bind, so the click reaches the listener passed to this
        // bind.
        holder.rootView.setOnClickListener(new SponsorViewHolderClickListener(SponsorViewHolderBinder.this, listener, holder));

        holder.mCompanyNameTextView.setText(companies.get(adapterPosition).getCompanyName());
        // A booth of "B12" gives "Booth Number: B12". The text is set before the blank check,
        // which then only toggles visibility.
        holder.mBoothNumberTextView.setText(String.format("Booth Number: %s", companies.get(adapterPosition).getBoothNumber()));
        if (ValidationUtils.isBlank(companies.get(adapterPosition).getBoothNumber())) {
            holder.mBoothNumberTextView.setVisibility(View.GONE);
        } else {
            holder.mBoothNumberTextView.setVisibility(View.VISIBLE);
        }

        if (AppConfig.getInstance().getCompanyConfig().getLayoutTypeSponsors() == CompanyConfig.LayoutType.SIMPLE) {
            // Image only layout
            holder.mCompanyLogoImageView.setVisibility(View.GONE);
            // With a logo, only the image is shown and the text container is hidden.
            if (!AppUtils.isNullOrBlank(companies.get(adapterPosition).getCompanyLogo())) {
                holder.mCompanyLogoImageView.setVisibility(View.VISIBLE);
                holder.mTextContainer.setVisibility(View.GONE);

                ImageLoader.getInstance().displayImage(companies.get(adapterPosition).getCompanyLogo(), holder.mCompanyLogoImageView);
            } else {
                // With a blank logo, the logo view stays hidden and the text container is made
                // visible only from onLoadingComplete.
                ImageLoader.getInstance().displayImage(companies.get(adapterPosition).getCompanyLogo(), holder.mCompanyLogoImageView, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        holder.mTextContainer.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            // text with left image layout
            ImageLoader.getInstance().displayImage(companies.get(adapterPosition).getCompanyLogo(), holder.mCompanyLogoImageView);
        }

        // First pass: a row shows its header whenever it has a category. Row 0 keeps this result,
        // since the check below skips it.
        CompanyCategory category = findCategory(companies.get(adapterPosition));
        if (category != null) {
            holder.mHeaderContainer.setVisibility(View.VISIBLE);
            holder.mHeaderText.setText(category.getName());
        } else {
            holder.mHeaderContainer.setVisibility(View.GONE);
        }

        // The category header is only shown where the category changes from the previous item
        if (adapterPosition != 0) {
            CompanyCategory nextCategory = findCategory(companies.get(adapterPosition));
            CompanyCategory previousCategory = null;
            if (companies.get(adapterPosition - 1) != null) {
                if (companies.get(adapterPosition - 1) instanceof Company) {
                    if (companies.get(adapterPosition - 1) instanceof Company) {
                        previousCategory = findCategory(companies.get(adapterPosition - 1));
                    } 
                }
            }
            if (previousCategory == null || nextCategory == null) {
                holder.mHeaderContainer.setVisibility(View.GONE);
            } else if (previousCategory.getId() != null && nextCategory.getId() != null) {
                if (previousCategory.getId().equalsIgnoreCase(nextCategory.getId())) {
                    holder.mHeaderContainer.setVisibility(View.GONE);
                } else {
                    holder.mHeaderContainer.setVisibility(View.VISIBLE);
                }
            } else {
                holder.mHeaderContainer.setVisibility(View.GONE);
            }
        }
    }

    public void setCategories(List<CompanyCategory> categories) {
        this.categories = categories;
    }

    /**
     * The company's embedded category wins. Otherwise the company's category ids are tried in
     * order against the list, and the first case-insensitive id match is returned.
     */
    private CompanyCategory findCategory(Company company) {
        if (company.getCompanyCategory() != null) {
            return company.getCompanyCategory();
        }
        if (categories == null) {
            return null;
        }
        for (String catId : company.getCategories()) {
            for (CompanyCategory cat : categories) {
                if (catId.equalsIgnoreCase(cat.getId())) {
                    return cat;
                }
            }
        }
        // Also reached when no id matches any known category.
        return null;
    }
}
