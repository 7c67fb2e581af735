/*
 * Click handler for sponsor banners in MainActivity. It queues a PersonSelectedEvent job and opens
 * BannerDetailActivity with the banner as JSON under "objString", sliding the new screen up. When
 * sponsor links are set to WEB, banners whose company website is null or not a valid URL are
 * ignored, so no detail screen opens for them.
 */
package com.norrilio.gevx2016.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.URLUtil;

import com.actigage.leads.R;
import com.norrilio.gevx2016.banner.BannerClickHandler;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.model.Banner;
import com.norrilio.gevx2016.model.config.company.CompanyConfig;
import com.norrilio.gevx2016.event.PersonSelectedEvent;
import com.norrilio.gevx2016.util.GsonHelper;

class MainBannerClickListener extends BannerClickHandler {
    final MainActivity activity;

    MainBannerClickListener(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBannerClick(Banner banner) {
        // Other link types skip the URL check, because the detail screen then shows the exhibitor
        // page by company id.
        if(AppConfig.getInstance().getCompanyConfig().getLinkTypeSponsors() == CompanyConfig.LinkType.WEB && (banner.getCompany().getWebsite() == null || !URLUtil.isValidUrl(banner.getCompany().getWebsite()))) {
            return;
        }

        this.activity.eventTracker.addJobInBackground(new PersonSelectedEvent(LinkFragmentFactory.ResourceType.SPONSORS.getResourceName(), banner.getCompany().getId()));
        Intent intent = new Intent(this.activity, BannerDetailActivity.class);
        // The key and the Gson encoding must match what BannerDetailActivity.handleIntent reads
        // back.
        intent.putExtra("objString", GsonHelper.getInstance().toJson(banner));
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }
}
