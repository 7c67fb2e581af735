/*
 * Turns a featured item id into the fragment that shows it. create() looks the id up among the
 * featured items stored in PrefsWrapper; when the match has a link with a resource name, it builds
 * a LinkItem and lets LinkFragmentFactory pick the screen. Otherwise it stores the item's
 * toString() text as the "featured" argument of a FeaturedDetailFragment, which parses that text
 * back with GsonHelper and fills the banner, title and description.
 */
package com.norrilio.gevx2016.featured;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.helper.model.MenuItemTransformer;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.util.GsonHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Opens a featured item: the screen it links to, else its own banner, title and text.
 */
public class FeaturedDetailFactory {
    /**
     * Shared instance; the factory has no other fields, so one object serves every caller.
     */
    public static final FeaturedDetailFactory instance = new FeaturedDetailFactory();

    public Fragment create(String id) {
        FeaturedItem featured = null;
        List<FeaturedItem> items = PrefsWrapper.getInstance().getFeaturedItems();
        if (items != null) {
            // There is no break, so when several stored items share the id the last one wins;
            // featured stays null when the stored list is null or nothing matches.
            for (FeaturedItem item : items) {
                if (item.getId().equals(id)) {
                    featured = item;
                }
            }
        }
        // Only a link that names a resource is routed to another screen; a link without one falls
        // through to the item's own detail view.
        if (featured != null && featured.getLink() != null && featured.getLink().getResourceName() != null) {
            LinkItem link = new LinkItem();
            link.resourceName = featured.getLink().getResourceName();
            // The url takes precedence as the target id: a link with both url and id set targets
            // its url, and the id is used only when the url is null.
            link.id = featured.getLink().getUrl() != null ? featured.getLink().getUrl() : featured.getLink().getId();
            return LinkFragmentFactory.fragmentForItem(MenuItemTransformer.transform(link),
                    LinkFragmentFactory.NavigationSource.LINKED_ITEM);
        }
        Bundle args = new Bundle();
        // An unknown id stores a null argument, which the fragment reads as nothing to show.
        args.putString("featured", featured != null ? featured.toString() : null);
        FeaturedDetailFragment fragment = new FeaturedDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static class FeaturedDetailFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_featured_detail, container, false);
            String json = getArguments().getString("featured");
            // With no item the freshly inflated layout is returned untouched, its views left at
            // their layout defaults.
            if (json != null) {
                FeaturedItem item = GsonHelper.getInstance().fromJson(json, FeaturedItem.class);
                // The banner loads asynchronously through ImageLoader; the description is rendered
                // as HTML, and a null description becomes empty text.
                ImageLoader.getInstance().displayImage(item.getBanner(), (ImageView) view.findViewById(R.id.featured_banner));
                ((TextView) view.findViewById(R.id.featured_title)).setText(item.getTitle());
                ((TextView) view.findViewById(R.id.featured_desc)).setText(item.getDesc() != null ? Html.fromHtml(item.getDesc()) : "");
            }
            return view;
        }
    }
}
