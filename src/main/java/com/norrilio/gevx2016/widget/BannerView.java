/*
 * A sponsor banner row showing a company logo, an uppercased category and the company name. The
 * only constructor takes a Context, so the view can be created from code but not inflated from
 * XML, which needs an AttributeSet constructor. setBanner fills the children and stores the banner
 * as the view's tag.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.model.Banner;
import com.norrilio.gevx2016.model.Company;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.grantland.widget.AutofitTextView;

public class BannerView extends LinearLayout {

    @Bind(R.id.banner_parent)
    LinearLayout llAppBannerParentView;

    @Bind(R.id.imgBanner)
    ImageView imgBanner;

    @Bind(R.id.txtCategoryBanner)
    AutofitTextView txtCategoryBanner;
    @Bind(R.id.txtCompanyNameBanner)
    AutofitTextView txtCompanyNameBanner;
    public BannerView(Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.banner_sponsor_layout_item, this);
        // Binding must follow inflation, since the annotated ids are looked up among this view's
        // children.
        ButterKnife.bind(this);
    }

    public void setBanner(Banner banner){
        // A null banner leaves the view exactly as it was.
        if(banner != null) {
            llAppBannerParentView.setBackgroundColor(Color.parseColor("#F2F2F2"));
            // The banner's company and category must be non-null, or the calls below throw.
            Company company = banner.getCompany();
            txtCompanyNameBanner.setTextColor(Color.parseColor("#444444"));
            ImageLoader.getInstance().displayImage(company.getCompanyLogo(),imgBanner);
            txtCategoryBanner.setText(banner.getCompanyCategory().toUpperCase());
            txtCategoryBanner.setTextColor(ThemeManager.getInstance().getThemeColor(ThemeManager.ThemeColor.Primary));
            txtCompanyNameBanner.setText(company.getCompanyName());
            // Stores the banner so code holding this view can get it back with getTag.
            setTag(banner);
        }

    }
}
