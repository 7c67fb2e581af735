package com.norrilio.gevx2016.model.config.company;

import com.google.gson.annotations.SerializedName;

/**
 * How sponsor and exhibitor listings look and where a sponsor banner or exhibitor row leads, cached in prefs
 * "company-config". An absent or unknown value is null, i.e. the default layout/link.
 */
public class CompanyConfig {

    public enum LayoutType {
        @SerializedName("simple")
        SIMPLE
    }

    public enum LinkType {
        @SerializedName("web")
        WEB
    }

    private LayoutType layoutTypeSponsors;
    private LayoutType layoutTypeExhibitors;
    private LinkType linkTypeSponsors;
    private LinkType linkTypeExhibitors;

    public LayoutType getLayoutTypeSponsors() {
        return layoutTypeSponsors;
    }

    public LayoutType getLayoutTypeExhibitors() {
        return layoutTypeExhibitors;
    }

    public LinkType getLinkTypeSponsors() {
        return linkTypeSponsors;
    }

    public LinkType getLinkTypeExhibitors() {
        return linkTypeExhibitors;
    }
}
