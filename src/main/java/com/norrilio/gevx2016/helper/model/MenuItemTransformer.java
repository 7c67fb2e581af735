package com.norrilio.gevx2016.helper.model;

import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;

/**
 * Wraps a link into an un-typed MenuItem so it goes through the menu routing.
 */
public class MenuItemTransformer {

    /**
     * The name is that of the menu entry with the same link id, or null.
     */
    public static MenuItem transform(LinkItem link) {
        MenuItem item = new MenuItem();
        item.setLink(link);
        item.setName(MenuManager.getInstance().getItemNameById(link.id));
        return item;
    }

    /**
     * A "web" entry with an empty name for the company's website.
     */
    public static MenuItem transform(Company company) {
        LinkItem link = new LinkItem();
        link.resourceName = "web";
        link.id = company.getWebsite();
        MenuItem item = new MenuItem();
        item.setName("");
        item.setLink(link);
        return item;
    }
}
