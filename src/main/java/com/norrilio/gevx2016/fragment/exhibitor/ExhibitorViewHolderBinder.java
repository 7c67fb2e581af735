/*
 * Fills an ExhibitorViewHolder for one position of a result list. It attaches a click listener for
 * that row, shows or hides the resource header according to the listing config, and copies the
 * company's name, booth number and logo into the row's views.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.helper.model.ViewHolderBinder;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.search.SearchItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorViewHolderBinder implements ViewHolderBinder {

    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            0, 100);

    @Override
    public void bind(Context context, RecyclerView.ViewHolder holder, final List<? extends SearchItem> items,
                     final int position, ListingConfig config, BaseItemClickListener l) {

        // The holder must be an ExhibitorViewHolder and items must be an ArrayList whose elements
        // are Company; otherwise these casts, or the later get, throw ClassCastException.
        ExhibitorViewHolder h = (ExhibitorViewHolder) holder;

        List<Company> companies = (ArrayList<Company>) items;


        // A new listener is attached on every bind and replaces the previous one, so a recycled
        // row always reports the position and items it was last bound with.
        h.itemView.setOnClickListener(new ExhibitorItemClickListener(this, l, h, items, position));

        // The header shows only when both flags hold. For example, shouldShowHeader true with
        // fromSearch false hides it.
        if (!config.shouldShowHeader()) {
            h.actigageResourceHeaderView.setVisibility(View.GONE);
        } else {
            h.actigageResourceHeaderView.setVisibility(config.fromSearch() ? View.VISIBLE : View.GONE);
        }

        // The title is set on every bind, whether or not the header is visible.
        h.actigageResourceHeaderView.setHeader(ThemeManager.getTheme(), MenuManager.getInstance()
                .getScreenTitle(LinkFragmentFactory.ResourceType.EXHIBITORS));

        h.company = companies.get(position);

        h.mCompanyNameTextView.setText(companies.get(position).getCompanyName());
        // A null or empty booth number hides the label with INVISIBLE, which keeps its space in
        // the row. Otherwise a booth of A12 reads "Booth Number: A12".
        if (companies.get(position).getBoothNumber() == null || companies.get(position).getBoothNumber().isEmpty()) {
            h.mBoothNumberTextView.setVisibility(View.INVISIBLE);
        } else {
            h.mBoothNumberTextView.setText(String.format("Booth Number: %s", companies.get(position).getBoothNumber()));
            h.mBoothNumberTextView.setVisibility(View.VISIBLE);
        }



        // The logo URL is loaded asynchronously into the image view by the shared ImageLoader.
        ImageLoader.getInstance().displayImage(companies.get(position).getCompanyLogo(), h.mCompanyLogoImageView);
    }
}
