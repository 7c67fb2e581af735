/*
 * Holds the app's menu state in static fields and turns server menu responses into bottom tabs, an
 * overflow list, drawer items and lookups. initialize validates the responses, takes the first
 * "main" response and the drawer responses, and filters the main items with
 * AppUtils.isMenuItemVisible, which also sets AppConfig flags through handleSpecialLink. It then
 * saves results to PrefsWrapper, fills the static fields, creates the singleton and calls
 * initTabs. getInstance throws until initialize has succeeded, and the instance getters read the
 * static fields that initTabs and setResponses fill; clear nulls them but keeps the instance.
 */
package com.norrilio.gevx2016.common;

import android.content.Context;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.exceptions.NoMenuItemsException;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.events.InitResult;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.MenusResponse;
import com.norrilio.gevx2016.model.TabItem;
import com.norrilio.gevx2016.util.FeatureFlags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuManager {

  /**
   * Pairs tab descriptors with the menu items they came from, index for index; only the items have
   * a getter.
   */
  public static class TabsAndItems {

    private List<TabItem> tabs;

    private List<MenuItem> items;

    public TabsAndItems(List<TabItem> tabs, List<MenuItem> items) {
      this.tabs = tabs;
      this.items = items;
    }

    public List<MenuItem> getItems() {
      return items;
    }
  }

  private static List<TabItem> tabItems;

  private static MenuManager instance;

  private static List<MenuItem> drawerItems;

  /**
   * Maps the id of a response that a drawer item links to onto that response's items; filled by
   * initialize.
   */
  private static Map<String, List<MenuItem>> itemsByResponseId;

  /**
   * The fifth entry is replaced by the More item when overflow exists.
   */
  private static List<MenuItem> tabMenuItems; //first 5 items

  /**
   * Visible items from position 4 of allMenuItems onward, the ones behind the More tab.
   */
  private static List<MenuItem> overflowMenuItems;

  private static List<MenuItem> allMenuItems;

  private static List<TabItem> overflowTabItems;

  private static List<MenusResponse> menusResponses;

  private static Map<String, MenuItem> menuItemsByName;

  private static List<MenuItem> cachedMenuItems = null;

  public MenuManager() {

  }


  /**
   * Stores the link id in AppConfig only when the link exists and its id is not blank; called for
   * session and session-set items.
   */
  private static void preloadLink(MenuItem item) {

    if (!ValidationUtils.isNull(item.getLink()) && !ValidationUtils.isBlank(item.getLink().id)) {
      AppConfig.getInstance().setPreloadLinkId(item.getLink().id);
    }

  }

  /** Orders menu items by name, ignoring case; a null list is left alone. */
  public static void sortMenuItems(List<MenuItem> menuItems) {
    if (menuItems != null) {
      Collections.sort(menuItems, new Comparator<MenuItem>() {
        @Override
        public int compare(MenuItem a, MenuItem b) {
          return a.getName().compareToIgnoreCase(b.getName());
        }
      });
    }
  }

  public static void setDrawerItems(List<MenuItem> drawerItems) {
    MenuManager.drawerItems = drawerItems;

  }

  /**
   * Throws rather than creating lazily, since the tab state is filled only by initialize.
   */
  public static MenuManager getInstance() {

    if (instance == null) {
      throw new IllegalStateException("Please call MenuManager.initialize(Context, List<MenuItems>) to initialize");
    }

    return instance;
  }

  /**
   * Walks the full list, keeping visible items until five tabs exist. hasOverflowItems reads
   * allMenuItems, so initTabs must set that first. With five or more visible items slot 4 becomes
   * More: seven visible items give four real tabs plus More, and exactly five also gives four plus
   * More, with the fifth moved to overflow.
   */
  private TabsAndItems buildTabs(List<MenuItem> menuItems) {

    List<TabItem> tabs = new ArrayList<>();

    List<MenuItem> items = new ArrayList<>();

    for (MenuItem menuItem : menuItems) {

      if (AppUtils.isMenuItemVisible(menuItem)) {
        TabItem tab = new TabItem();
        tab.setTitle(menuItem.getName());
        tab.setIconUrl(menuItem.getIcon());
        tabs.add(tab);

        items.add(menuItem);
      }

      // Checked after each item, so hidden items do not use up any of the five slots.
      if (tabs.size() == 5) {
        break;
      }
    }

    if (hasOverflowItems()) {
      TabItem moreTab = createMoreTab();
      MenuItem moreMenuItem = createMoreMenuItem();
      tabs.set(4, moreTab);
      items.set(4, moreMenuItem);
    }

    return new TabsAndItems(tabs, items);
  }

  /**
   * allMenuItems must be set before buildTabs, whose More check reads it. initialize passes an
   * already filtered list, so filterVisible here repeats the visibility checks and the AppConfig
   * updates in handleSpecialLink.
   */
  private void initTabs(List<MenuItem> menuItems) {

    allMenuItems = filterVisible(menuItems).items;

    TabsAndItems tabsAndItems = buildTabs(menuItems);
    tabMenuItems = tabsAndItems.items;
    tabItems = tabsAndItems.tabs;

    TabsAndItems overflow = buildOverflow(allMenuItems);
    overflowMenuItems = overflow.items;
    overflowTabItems = overflow.tabs;
  }

  public static boolean isInitialized() {
    return instance != null;
  }

  private static MenuItem createMoreMenuItem() {
    MenuItem menuItem = new MenuItem();
    menuItem.setName("More");
    // Routed like a menu without id: the list of the overflow items.
    LinkItem link = new LinkItem();
    link.resourceName = LinkFragmentFactory.ResourceType.MENUS.getResourceName();
    menuItem.setLink(link);

    return menuItem;
  }

  private static TabItem createMoreTab() {

    TabItem tab = new TabItem();
    tab.setTitle("More");
    tab.setIcon(R.mipmap.ic_more);
    tab.setIconUrl("");
    return tab;
  }

  /**
   * Five or more visible items no longer fit in five tab slots plus a More tab.
   */
  private boolean hasOverflowItems() {
    return allMenuItems.size() >= 5;
  }

  /**
   * Nulls every static list and map but keeps the instance, so isInitialized stays true and the
   * getters return null until initialize runs again.
   */
  public void clear() {
    allMenuItems = null;
    tabMenuItems = null;
    tabItems = null;
    overflowMenuItems = null;
    overflowTabItems = null;
    menusResponses = null;
    menuItemsByName = null;
    cachedMenuItems = null;
    drawerItems = null;
    itemsByResponseId = null;
  }

  public List<MenuItem> getTabMenuItems() {
    return tabMenuItems;
  }

  public List<TabItem> getOverflowTabItems() {
    return overflowTabItems;
  }

  /**
   * Starts at index 4 because that item is the one the More tab displaced, so overflow begins with
   * it; fewer than five items give empty lists. The items are already visible, so the check
   * repeats at the current time.
   */
  private static TabsAndItems buildOverflow(List<MenuItem> menuItems) {

    List<MenuItem> items = new ArrayList<>();
    List<TabItem> tabItems = new ArrayList<>();

    int startIndex = 4;

    for (int i = startIndex; i < menuItems.size(); i++) {

      MenuItem menuItem = menuItems.get(i);

      if (AppUtils.isMenuItemVisible(menuItem)) {

        items.add(menuItem);

        TabItem tabItem = new TabItem();
        tabItem.setIconUrl(menuItem.getIcon());
        tabItem.setTitle(menuItem.getName());

        tabItems.add(tabItem);
      }
    }

    return new TabsAndItems(tabItems, items);
  }


  /**
   * Tab items are searched first and their position returned; a match found only in overflow
   * returns 4, the More tab's slot. overflowMenuItems must be set whenever tabMenuItems is, which
   * initTabs ensures.
   */
  public int findTabIndex(LinkFragmentFactory.ResourceType resourceType) {

    if (tabMenuItems == null) {
      return -1;
    }

    for (int i = 0; i < tabMenuItems.size(); i++) {
      MenuItem menuItem = tabMenuItems.get(i);

      if (menuItem.getLink() != null && menuItem.getLink().resourceName != null) {

        if (menuItem.getLink().resourceName.equalsIgnoreCase(resourceType.getResourceName())) {
          return i;
        }
      }
    }

    for (int i = 0; i < overflowMenuItems.size(); i++) {
      MenuItem menuItem = overflowMenuItems.get(i);

      if (menuItem.getLink() != null && menuItem.getLink().resourceName != null) {

        if (menuItem.getLink().resourceName.equalsIgnoreCase(resourceType.getResourceName())) {
          return 4;
        }
      }
    }

    return -1;
  }

  /**
   * Only the first response is inspected. A null list, an empty list or a null first response
   * throws IllegalStateException; only a first response without items throws the checked
   * NoMenuItemsException, so callers can treat that case on its own.
   */
  public static void validateMenus(List<MenusResponse> menus) throws NoMenuItemsException {
    if (menus == null) {
      throw new IllegalStateException("Cannot setup UI. Menu Response list is null");
    }

    if (menus.isEmpty()) {
      throw new IllegalStateException("Cannot setup UI. Menu Response list is empty");
    }

    MenusResponse menusResponse = menus.get(0);

    if (menusResponse == null) {
      throw new IllegalStateException("Cannot setup UI. Menu response is null.");
    }

    if (menusResponse.getItems() == null) {
      throw new NoMenuItemsException("No menu items for this event. Show empty view");
    }
  }

  /**
   * Name lookup: a later item with the same name replaces an earlier one. Responses without an
   * item list are skipped.
   */
  public static void setResponses(List<MenusResponse> menusResponses1) {
    menusResponses = menusResponses1;
    menuItemsByName = new HashMap<>();

    for (MenusResponse menusResponse : menusResponses1) {
      if (menusResponse.getItems() == null) {
        continue;
      }
      for (MenuItem menuItem : menusResponse.getItems()) {
        menuItemsByName.put(menuItem.getName(), menuItem);
      }
    }
  }

  public List<MenuItem> getOverflowMenuItems() {
    return overflowMenuItems;
  }

  public List<MenusResponse> getMenusResponses() {
    return menusResponses;
  }

  /**
   * Three tiers: a tab item whose link resource matches ignoring case, then any item in any
   * response, then the resource name with its first letter upper-cased, so a name "sessions" would
   * give "Sessions". Returns an empty string only when tabs have not been built.
   */
  public String getScreenTitle(LinkFragmentFactory.ResourceType resourceType) {
    List<MenuItem> items = getTabMenuItems();

    if (items == null) {
      return "";
    }

    MenuItem menuItem;

    for (MenuItem item : items) {
      menuItem = item;
      if (menuItem != null && menuItem.getLink() != null && resourceType.getResourceName().equalsIgnoreCase(menuItem.getLink().resourceName)) {
        return menuItem.getName();
      }
    }

    List<MenusResponse> menusResponses2 = getMenusResponses();

    if (menusResponses2 != null) {
      for (MenusResponse menusResponse : menusResponses2) {
        List<MenuItem> menuItems = menusResponse.getItems();
        if (menuItems != null) {
          for (MenuItem menuItem2 : menuItems) {
            if (menuItem2.getLink() != null && resourceType.getResourceName().equalsIgnoreCase(menuItem2.getLink().resourceName)) {
              return menuItem2.getName();
            }
          }
        }
      }
    }

    return resourceType.getResourceName().substring(0, 1).toUpperCase() + resourceType.getResourceName().substring(1);
  }

  /**
   * Keeps input order and runs handleSpecialLink for each visible item, so the last visible
   * session-type link decides the AppConfig session-sets flag.
   */
  public static TabsAndItems filterVisible(List<MenuItem> menuItems) {

    List<TabItem> tabs = new ArrayList<>();
    List<MenuItem> visibleMenuItems = new ArrayList<>();

    for (MenuItem menuItem : menuItems) {
      if (AppUtils.isMenuItemVisible(menuItem)) {
        TabItem tab = new TabItem();
        tab.setTitle(menuItem.getName());
        tab.setIconUrl(menuItem.getIcon());

        tabs.add(tab);

        visibleMenuItems.add(menuItem);

        handleSpecialLink(menuItem);

      }
    }

    return new TabsAndItems(tabs, visibleMenuItems);
  }

  public Map<String, MenuItem> getMenuItemsByName() {
    return menuItemsByName;
  }

  public List<TabItem> getTabItems() {
    return tabItems;
  }

  /**
   * Session sets turn the flag on and plain sessions turn it off, both also preloading their link
   * id; messaging only ever turns its flag on here, never off.
   */
  private static void handleSpecialLink(MenuItem menuItem) {

    if (ValidationUtils.isNull(menuItem) || ValidationUtils.isNull(menuItem.getLink())) {
      return;
    }

    if (!ValidationUtils.isBlank(menuItem.getLink().resourceName)) {
      String linkResource = menuItem.getLink().resourceName;

      if (linkResource.equalsIgnoreCase(LinkFragmentFactory.ResourceType.SESSION_SETS.getResourceName())) {
        AppConfig.getInstance().setSessionSetsEnabled(true);
        preloadLink(menuItem);

      } else if (linkResource.equalsIgnoreCase(LinkFragmentFactory.ResourceType.SESSIONS.getResourceName())) {
        AppConfig.getInstance().setSessionSetsEnabled(false);
        preloadLink(menuItem);
      } else if (linkResource.equalsIgnoreCase(LinkFragmentFactory.ResourceType.MESSAGING.getResourceName())) {
        AppConfig.getInstance().setMessagingEnabled(true);
      }
    }
  }

  /**
   * First match across responses in order, by link id ignoring case; a null id, no responses or no
   * match gives null.
   */
  public String getItemNameById(String id) {

    if (id == null) {
      return null;
    }
    List<MenusResponse> menusResponses2 = getMenusResponses();

    if (menusResponses2 != null) {
      for (MenusResponse menusResponse : menusResponses2) {
        List<MenuItem> menuItems = menusResponse.getItems();
        if (menuItems != null) {
          for (MenuItem menuItem2 : menuItems) {
            if (menuItem2.getLink() != null && id.equalsIgnoreCase(menuItem2.getLink().id)) {
              return menuItem2.getName();
            }
          }
        }
      }
    }

    return null;
  }

  public static void setItemsByResponseId(Map<String, List<MenuItem>> itemsByResponseId1) {
    itemsByResponseId = itemsByResponseId1;

  }

  public static InitResult initialize(Context context, List<MenusResponse> menusResponses2) throws NoMenuItemsException {

    // Invalid input throws before any state is changed.
    validateMenus(menusResponses2);
    MenusResponse initialMenuResponse = null;

    List<MenuItem> drawerItems2 = new ArrayList<>();

    //key: id of a response linked from a drawer item, value: that response's items
    Map<String, List<MenuItem>> itemsByResponseId2 = new HashMap<>();

    for (MenusResponse currentResponse : menusResponses2) {

      // Only the first "main" response is used; later ones are ignored.
      if (currentResponse.getLocation().equalsIgnoreCase("main") && initialMenuResponse == null) {
        initialMenuResponse = currentResponse;
      }

      if (currentResponse.getLocation().equalsIgnoreCase("drawer")) {

        // Each drawer response overwrites this, so the last drawer response wins; one with null
        // items leaves it null and skips matching.
        drawerItems2 = currentResponse.getItems();

        if (drawerItems2 == null) {
          continue;
        }

        for (MenuItem drawerItem : drawerItems2) {

          for (MenusResponse currentResponse2 : menusResponses2) {

            // Matches by exact, case-sensitive id; the linked response's items are stored under
            // its id.
            if (drawerItem.getLink() != null && drawerItem.getLink().id != null && drawerItem.getLink().id.equals(currentResponse2.getId())) {
              itemsByResponseId2.put(currentResponse2.getId(), currentResponse2.getItems());
            }
          }
        }
      }
    }

    // The status is SUCCESS even here, so only the message tells this case apart; no state has
    // been changed yet.
    if (initialMenuResponse == null) {
      return new InitResult(InitResult.InitStatus.SUCCESS, context.getString(R.string.error_dialog_unable_to_load_app));
    }

    List<MenuItem> menuItems = MenuManager.filterVisible(initialMenuResponse.getItems()).getItems();

    if (menuItems == null) {
      return new InitResult(InitResult.InitStatus.SUCCESS, context.getString(R.string.error_dialog_unable_to_load_app_data_missing));
    }

     // Persists drawer items, drawer sub-items, visible main items and all responses before the
     // static fields are set.
     PrefsWrapper.getInstance().setProfilDrawerItems(drawerItems2);

     PrefsWrapper.getInstance().setProfilDrawerResourceSubItems(itemsByResponseId2);

    PrefsWrapper.getInstance().setMenuItems(menuItems);
    PrefsWrapper.getInstance().setAllMenuItems(menusResponses2);

    setDrawerItems(drawerItems2);
    setItemsByResponseId(itemsByResponseId2);
    setResponses(menusResponses2);


    // Thrown after persisting and setting drawer and response state, so those stay updated while
    // the tabs are not rebuilt.
    if (ValidationUtils.isEmptyCollection(menuItems)) {
      throw new IllegalArgumentException("Failed to initialize MenuManager. List<MenuItems> cannot be null or empty");
    }

    // An existing instance is reused; initTabs then replaces its tab state.
    if (instance == null) {
      instance = new MenuManager();
    }

    instance.initTabs(menuItems);

    // A single visible main item with the feature flag off reports MENUS_NOT_PUBLISHED, although
    // the tabs are already built.
    if (menuItems.size() == 1) {

      if (!FeatureFlags.isEnabled()) {
        return new InitResult(InitResult.InitStatus.MENUS_NOT_PUBLISHED);
      }
    }

    return new InitResult(InitResult.InitStatus.SUCCESS);
  }


  /**
   * Scans responses and items in order and returns the first matching link's date. For SESSIONS, a
   * session-sets link met before any sessions link wins and supplies its sessions-last-updated
   * value; a sessions link met first supplies its own date.
   */
  public Date getLastUpdated(LinkFragmentFactory.ResourceType resource) {

    if (getMenusResponses() == null) {
      return null;
    }

    for (MenusResponse menusResponse : getMenusResponses()) {
      if (menusResponse.getItems() == null) {
        continue;
      }

      for (MenuItem menuItem : menusResponse.getItems()) {

        if (menuItem.getLink() == null || menuItem.getLink().resourceName == null) {
          continue;
        }

        if (menuItem.getLink().resourceName.equalsIgnoreCase(LinkFragmentFactory.ResourceType.SESSION_SETS.getResourceName())) {
          if (resource == LinkFragmentFactory.ResourceType.SESSIONS) {
            return menuItem.getLink().getSessionsLastUpdated();  //special hook, we only want sets here
          }
        }

        if (menuItem.getLink().resourceName.equalsIgnoreCase(resource.getResourceName())) {
          return menuItem.getLink().getLastUpdated();
        }
      }
    }

    return null;
  }

  /**
   * Unlike getItemNameById, this needs a non-null id, menusResponses set and every response to
   * have items; it returns the first item whose link id matches ignoring case.
   */
  public MenuItem findItemById(String id) {

    for (MenusResponse menusResponse : menusResponses) {

      for (MenuItem menuItem : menusResponse.getItems()) {

        if (menuItem.getLink() == null || menuItem.getLink().id == null) {
          continue;
        }

        if (id.equalsIgnoreCase(menuItem.getLink().id)) {
          return menuItem;
        }
      }
    }

    return null;
  }
}
