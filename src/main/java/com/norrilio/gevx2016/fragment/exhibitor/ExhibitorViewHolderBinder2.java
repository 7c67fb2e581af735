/*
 * Binds one company into a logo-only exhibitor row. It attaches a fresh click handler, sets the
 * header's visibility and title, stores the company on the holder, sets its name and loads its
 * logo with Universal Image Loader. Under the SIMPLE exhibitor layout the logo starts hidden and
 * is shown at once only if it is already cached; otherwise a LogoLoadListener receives the load
 * outcome.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.AppUtils;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.helper.model.ViewHolderBinder;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.config.company.CompanyConfig;
import com.norrilio.gevx2016.search.SearchItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorViewHolderBinder2 implements ViewHolderBinder {

    @Override
    public void bind(Context context, RecyclerView.ViewHolder h, List<? extends SearchItem> items,
                     int index, ListingConfig config, BaseItemClickListener listener) {
        ExhibitorLogoOnlyViewHolder holder = (ExhibitorLogoOnlyViewHolder) h;
        // The cast targets ArrayList, so callers must pass an ArrayList of Company; any other List
        // type throws ClassCastException.
        List<Company> list = (ArrayList<Company>) items;
        holder.itemView.setOnClickListener(new ExhibitorItemClickHandler(this, listener, holder, list, index));
        // The header shows only when shouldShowHeader and fromSearch are both true; both adapters
        // here set both to false, so it stays gone.
        if (!config.shouldShowHeader()) {
            holder.actigageResourceHeaderView.setVisibility(View.GONE);
        } else {
            holder.actigageResourceHeaderView.setVisibility(config.fromSearch() ? View.VISIBLE : View.GONE);
        }

        holder.actigageResourceHeaderView.setHeader(ThemeManager.getPrimaryColor(),
                MenuManager.getInstance().getScreenTitle(ResourceType.EXHIBITORS));
        // Set after the click handler is attached but before any tap can run, so the handler reads
        // this row's company.
        holder.company = list.get(index);
        holder.txtExhibitorsName.setText(list.get(index).getCompanyName());

        // The layout type is read from the global config on every bind.
        if (AppConfig.getInstance().getCompanyConfig().getLayoutTypeExhibitors()
                == CompanyConfig.LayoutType.SIMPLE) {
            holder.mCompanyLogoImageView.setVisibility(View.GONE);
            // On a cache miss the image view stays gone while loading, and LogoLoadListener, given
            // this holder, handles the result.
            if (!AppUtils.isImageCached(list.get(index).getCompanyLogo())) {
                ImageLoader.getInstance().displayImage(
                        list.get(index).getCompanyLogo(), holder.mCompanyLogoImageView, new LogoLoadListener(this, holder));
            } else {
                // On a cache hit the logo replaces the text container straight away.
                holder.mCompanyLogoImageView.setVisibility(View.VISIBLE);
                holder.mExhibitorsTextContainer.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(list.get(index).getCompanyLogo(), holder.mCompanyLogoImageView);
            }
        } else {
            // Other layouts always display the logo, with no listener attached.
            ImageLoader.getInstance().displayImage(list.get(index).getCompanyLogo(), holder.mCompanyLogoImageView);
        }
    }
}
