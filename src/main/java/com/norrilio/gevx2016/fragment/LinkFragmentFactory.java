/*
 * Maps navigation links to fragments. A link is a MenuItem holding a LinkItem with a resource name
 * and an optional id. fragmentForItem compares the name case-insensitively with ResourceType
 * values and picks a detail fragment when an id is present, or a listing otherwise.
 * fragmentForResource and fragmentForUri build such a MenuItem, one from an enum value and id and
 * the other from a URL's path segments, and both pass NavigationSource.LINKED_ITEM.
 * findResourceType and isPlatformLink test plain strings against the same resource names.
 */
package com.norrilio.gevx2016.fragment;

import android.net.Uri;
import android.support.v4.app.Fragment;

import com.norrilio.gevx2016.activity.addnotes.listing.fragments.AddNotesListFragment;
import com.norrilio.gevx2016.agenda.SessionDetailFragment;
import com.norrilio.gevx2016.agenda.SessionFragmentFactory;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.featured.FeaturedDetailFactory;
import com.norrilio.gevx2016.featured.FeaturedListFragment;
import com.norrilio.gevx2016.fragment.injection.EmptyFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorContainerFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorDetailFactory;
import com.norrilio.gevx2016.fragment.speakers.ListingTypeFragment;
import com.norrilio.gevx2016.fragment.speakers.PersonDetailFragment;
import com.norrilio.gevx2016.fragment.sponsor.SponsorFragment;
import com.norrilio.gevx2016.hello.ui.chat.ChatFragment;
import com.norrilio.gevx2016.leads.fragments.LeadsTabFragment;
import com.norrilio.gevx2016.maps.AllFloorPlanFragment;
import com.norrilio.gevx2016.menus.MenuFragmentFactory;
import com.norrilio.gevx2016.messaging.ui.MessagingFragmentFactory;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.notifications.NotificationListFactory;
import com.norrilio.gevx2016.notifications.detail.NotificationDetailFactory;
import com.norrilio.gevx2016.photos.fragments.PhotoListFactory;
import com.norrilio.gevx2016.sessionsets.SessionSetFragmentFactory;

import java.util.ArrayList;
import java.util.List;

public class LinkFragmentFactory
{

    /**
     * Case-insensitive lookup that returns the first match in declaration order, or null when
     * nothing matches. For example, "SESSIONS" gives SESSIONS. A null name also gives null, since
     * equalsIgnoreCase(null) is false.
     */
    public static ResourceType findResourceType(String name)
    {

        for (ResourceType b_ : ResourceType.values())
        {

            if (b_.getResourceName().equalsIgnoreCase(name))
            {
                return b_;
            }

        }

        return null;

    }

    /**
     * True when the link contains the platform host text and any resource name as a substring,
     * compared case-sensitively, unlike findResourceType. A null link throws NullPointerException
     * on the first contains call.
     */
    public static boolean isPlatformLink(String link)
    {

        for (ResourceType b_ : ResourceType.values())
        {

            if (link.contains("eventplatform.example")
                    && link.contains(b_.getResourceName()))
            {
                return true;
            }

        }

        return false;

    }

    /**
     * Wraps the name and id in a new MenuItem that has no name, then defers to fragmentForItem as
     * a linked item. A null id makes resources such as sessions, people or exhibitors fall back to
     * their listing fragments.
     */
    public static Fragment fragmentForResource(ResourceType resourceType,
                                               String id)
    {

        MenuItem menuItem = new MenuItem();

        LinkItem linkItem = new LinkItem();
        linkItem.resourceName = resourceType.resourceName;
        linkItem.id = id;

        menuItem.setLink(linkItem);

        return fragmentForItem(menuItem, NavigationSource.LINKED_ITEM);

    }

    /**
     * Checks run in a fixed order: web or pages links first, then a missing link, then a missing
     * resource name, then the resource-name chain. A name with no branch, MY_TICKET's "myticket"
     * included, ends in the blank placeholder.
     */
    public static Fragment fragmentForItem(MenuItem menuItem,
                                           NavigationSource navigationSource)
    {

        if (isWebOrPagesLink(menuItem))
        {
            return WebContentFragment.create(menuItem, menuItem.getLink()
                    .resourceName);
        }

        // isWebOrPagesLink already returns false for a null link, so such an item reaches here and
        // gets an EmptyFragment instead of an exception.
        if (menuItem.getLink() == null)
        {
            return new EmptyFragment();
        }

        if (menuItem.getLink().resourceName == null)
        {
            return PlaceholderFragmentFactory.create("", "");
        }

        String resourceName = menuItem.getLink().resourceName;

        if (resourceName
                .equalsIgnoreCase(ResourceType.FEATUREDS.getResourceName()))
        {

            // The link is known to be non-null by now, so only the id decides between detail and
            // list.
            if (menuItem.getLink() != null && menuItem.getLink().id != null)
            {

                return FeaturedDetailFactory.instance.create(menuItem
                        .getLink().id);

            } else
            {
                return new FeaturedListFragment();
            }

        } else if (resourceName.equalsIgnoreCase(ResourceType.SESSIONS
                .getResourceName()))
        {

            // Session and notification ids open a detail only for LINKED_ITEM navigation; from a
            // tab, the More menu or a submenu, the same link shows the listing even when it
            // carries an id.
            if (navigationSource == NavigationSource.LINKED_ITEM
                    && menuItem.getLink() != null
                    && menuItem.getLink().id != null)
            {

                return SessionDetailFragment.newInstanceById(menuItem
                        .getLink().id);

            } else
            {
                return SessionFragmentFactory.create(menuItem);
            }

        } else if (resourceName.equalsIgnoreCase(ResourceType.PEOPLE
                .getResourceName()))
        {

            // People and attendees both use PersonDetailFragment for an id and differ only in the
            // ListingTypeFragment argument, 0 versus 1.
            if (menuItem.getLink() != null && menuItem.getLink().id != null)
            {

                return PersonDetailFragment.newInstanceForSpeakerId(menuItem
                        .getLink().id);

            } else
            {

                return ListingTypeFragment.newInstance(0);

            }

        } else if (resourceName.equalsIgnoreCase(ResourceType.ATTENDEES
                .getResourceName()))
        {

            if (menuItem.getLink() != null && menuItem.getLink().id != null)
            {

                return PersonDetailFragment.newInstanceForSpeakerId(menuItem
                        .getLink().id);

            } else
            {

                return ListingTypeFragment.newInstance(1);

            }

        } else if (resourceName.equalsIgnoreCase(ResourceType.EXHIBITORS
                .getResourceName()))
        {

            if (menuItem.getLink() != null && menuItem.getLink().id != null)
            {

                // Exhibitor and sponsor ids both go to ExhibitorDetailFactory, which receives the
                // link's resource name along with the id.
                return ExhibitorDetailFactory.create(
                        menuItem.getLink().id,
                        menuItem.getLink().resourceName);

            } else
            {

                return ExhibitorContainerFragment
                        .newInstance(navigationSource);

            }

        } else if (resourceName.equalsIgnoreCase(ResourceType.SPONSORS
                .getResourceName()))
        {

            if (menuItem.getLink() != null && menuItem.getLink().id != null)
            {

                return ExhibitorDetailFactory.create(
                        menuItem.getLink().id,
                        menuItem.getLink().resourceName);

            } else
            {

                return SponsorFragment.newInstance(navigationSource);

            }

        } else if (resourceName.equalsIgnoreCase(ResourceType.MAPS
                .getResourceName()))
        {

            // Maps ignore any id and always open the floor plan listing.
            return AllFloorPlanFragment.create(navigationSource);

        } else if (resourceName.equalsIgnoreCase(ResourceType.SESSION_SETS
                .getResourceName()))
        {

            if (menuItem.getLink() != null && menuItem.getLink().id != null)
            {

                // session set details are shown by SessionFragmentFactory
                return SessionFragmentFactory.createById(menuItem.getLink()
                        .id);

            } else
            {

                // The list takes the menu item's name, which is null for items built by
                // fragmentForResource and is looked up through MenuManager for items built by
                // fragmentForUri.
                return SessionSetFragmentFactory.create(navigationSource,
                        menuItem.getName());

            }

        } else if (resourceName
                .equalsIgnoreCase(ResourceType.TWITTER_COLLECTION
                        .getResourceName()))
        {

            // The whole menu item is handed to the activity feed rather than just its id.
            return ActivityFeedsFragment.newInstance(menuItem);

        } else if (resourceName.equalsIgnoreCase(ResourceType.MENUS
                .getResourceName()))
        {
            // The id is passed through even when it is null.
            return MenuFragmentFactory.create(navigationSource, menuItem
                    .getLink().id);

        } else if (resourceName.equalsIgnoreCase(ResourceType.MY_SCHEDULE
                .getResourceName()))
        {

            // This changes the caller's MenuItem: its view type stays FILTERED_BOOKMARKED after
            // the call, and the session factory reads it from that item.
            menuItem.setView(MenuItem.ViewType.FILTERED_BOOKMARKED);
            return SessionFragmentFactory.create(menuItem);

        } else if (resourceName.equalsIgnoreCase(ResourceType.MESSAGING
                .getResourceName()))
        {
            return MessagingFragmentFactory.create();

        } else if (resourceName.equalsIgnoreCase(ResourceType.NOTIFICATIONS
                .getResourceName()))
        {

            if (navigationSource == NavigationSource.LINKED_ITEM
                    && menuItem.getLink() != null
                    && menuItem.getLink().id != null)
            {

                return NotificationDetailFactory.create(menuItem.getLink()
                        .id);

            } else
            {
                return NotificationListFactory.create(1);
            }

        } else if (resourceName.equalsIgnoreCase(ResourceType.MY_NOTES
                .getResourceName()))
        {
            return AddNotesListFragment.create(1);

        } else if (resourceName.equalsIgnoreCase(ResourceType.CHAT
                .getResourceName()))
        {

            // Chat and meeting links both open ChatFragment with the link id, through the hello
            // and person factory methods respectively.
            return ChatFragment.newInstanceForHello(menuItem.getLink().id);

        } else if (resourceName.equalsIgnoreCase(ResourceType.MEETING
                .getResourceName()))
        {

            return ChatFragment.newInstanceForPerson(menuItem.getLink().id);

        } else if (resourceName.equalsIgnoreCase(ResourceType.PHOTOS
                .getResourceName()))
        {
            return PhotoListFactory.create(navigationSource);
        } else if (resourceName.equalsIgnoreCase(ResourceType.LEADS
                .getResourceName()))
        {

            return LeadsTabFragment.newInstance(navigationSource);

        }

        // Reached for any resource name that matches no branch above.
        return PlaceholderFragmentFactory.create("", "");

    }

    /**
     * Parses the URL, drops every path segment equal, ignoring case, to domainName or "events",
     * and reads what remains as resourcename or resourcename/id. Example: path
     * /events/demo/sessions/42 with domainName "demo" filters to [sessions, 42], giving resource
     * "sessions" and id "42", which opens a session detail. Zero or more than two remaining
     * segments leave the link empty, so the null resource name gives the blank placeholder.
     */
    public static FragmentWithItem fragmentForUri(String domainName, String url)
    {

        // examine the uri and get the contect for this link

        Uri uri = Uri.parse(url);
        List<String> segments = uri.getPathSegments();

        if (segments == null)
        {

            return null;
        }

        List<String> filteredSegments = new ArrayList<>();

        for (String part : segments)
        {

            if (!part.equalsIgnoreCase(domainName)
                    && !part.equalsIgnoreCase("events"))
            {
                filteredSegments.add(part);
            }

        }

        // 2 segments = assume its resourcename/id
        MenuItem menuItem = new MenuItem();
        LinkItem linkItem = new LinkItem();
        menuItem.setLink(linkItem);

        if (filteredSegments.size() == 1)
        {

            linkItem.resourceName = filteredSegments.get(0);
        } else if (filteredSegments.size() == 2)
        {

            linkItem.resourceName = filteredSegments.get(0);
            linkItem.id = filteredSegments.get(1);
        }

        // The lookup receives the id, which is null unless exactly two segments remained.
        menuItem.setName(MenuManager.getInstance().getItemNameById(
                linkItem.id));

        Fragment fragment = fragmentForItem(menuItem,
                NavigationSource.LINKED_ITEM);

        // The MenuItem is returned with the fragment so the caller also gets the parsed link and
        // the looked-up name.
        return new FragmentWithItem(fragment, menuItem);
    }

    /**
     * True only for a non-null link whose resource name equals "pages" or "web", ignoring case; a
     * null link or null name gives false rather than throwing.
     */
    public static boolean isWebOrPagesLink(MenuItem menuItem)
    {

        LinkItem linkItem = menuItem.getLink();

        if (linkItem == null)
        {
            return false;
        }

        if (menuItem.getLink().resourceName == null)
        {
            return false;
        }

        if (menuItem.getLink().resourceName
                .equalsIgnoreCase(ResourceType.PAGES.getResourceName())
                || menuItem.getLink().resourceName
                .equalsIgnoreCase(ResourceType.WEB.getResourceName()))
        {

            return true;
        }

        return false;
    }

    /**
     * Resource names as they appear in links and URL path segments; they need not match the
     * constant names, for example MY_NOTES is "notes", CHAT is "my network" and MEETING is
     * "meetings". Declaration order decides which constant findResourceType returns first.
     */
    public enum ResourceType
    {
        FEATUREDS("featureds"),
        SESSIONS("sessions"),
        PEOPLE("people"),
        ATTENDEES("attendees"),
        EXHIBITORS("exhibitors"),
        SPONSORS("sponsors"),
        MAPS("maps"),
        SESSION_SETS("sessionsets"),
        TWITTER_COLLECTION("twittercollection"),
        MENUS("menus"),
        NOTIFICATIONS("notifications"),
        WEB("web"),
        PAGES("pages"),
        MY_SCHEDULE("myschedule"),
        MY_TICKET("myticket"),
        MY_NOTES("notes"),
        CHAT("my network"),
        MESSAGING("messaging"),
        MEETING("meetings"),
        PHOTOS("photos"),
        LEADS("leads");

        private String resourceName;

        ResourceType(String input)
        {
            resourceName = input;
        }

        public String getResourceName()
        {
            return resourceName;
        }

    }

    /**
     * fragmentForItem itself tests only for LINKED_ITEM; for the other values it simply passes the
     * source on to the listing factories.
     */
    public enum NavigationSource
    {
        TAB,
        MORE,
        LINKED_ITEM,
        SUBMENU
    }

}
