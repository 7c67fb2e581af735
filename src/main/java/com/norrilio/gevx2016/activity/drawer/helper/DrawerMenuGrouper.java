/*
 * Builds drawer sections from menu data in two steps. groupItems pairs each top-level menu item
 * with the child list whose map key equals its link id. createDrawerItems then wraps each pair in
 * a DrawerMenuItem. The grouping uses a LinkedHashMap, so sections keep the order of the input
 * items.
 */
package com.norrilio.gevx2016.activity.drawer.helper;

import com.norrilio.gevx2016.activity.drawer.DrawerMenuItem;
import com.norrilio.gevx2016.model.MenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DrawerMenuGrouper
{
  private static DrawerMenuGrouper instance;
  
  private DrawerMenuGrouper() {}
  
  public static DrawerMenuGrouper getInstance()
  {
    // The lock covers both the check and the creation, so concurrent first calls share one
    // instance.
    synchronized (DrawerMenuGrouper.class)
    {
      if (instance == null) {
        instance = new DrawerMenuGrouper();
      }
    }
    return instance;
  }
  
  public List<DrawerMenuItem> createDrawerItems(Map<MenuItem, List<MenuItem>> menu)
  {
    // Output order follows the map's iteration order; a null map throws NullPointerException.
    ArrayList drawerItems = new ArrayList();
    Iterator iterator = menu.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      drawerItems.add(new DrawerMenuItem((MenuItem)entry.getKey(), (List)entry.getValue()));
    }
    return drawerItems;
  }
  
  // Maps each menu item to the entry whose key matches its link id; unauthenticated users skip auth-only items.
  public Map<MenuItem, List<MenuItem>> groupItems(boolean authenticated, List<MenuItem> items, Map<String, List<MenuItem>> childrenById)
  {
    LinkedHashMap grouped = new LinkedHashMap();
    // A null lookup map gives null rather than an empty map, so callers must handle both.
    if (childrenById == null) {
      return null;
    }
    Iterator itemIterator = items.iterator();
    while (itemIterator.hasNext())
    {
      MenuItem menuItem = (MenuItem)itemIterator.next();
      // Items without a link or a link id never appear in the result.
      if ((menuItem.getLink() == null) || (menuItem.getLink().id == null)) {
        continue;
      }
      Iterator entryIterator = childrenById.entrySet().iterator();
      while (entryIterator.hasNext())
      {
        Map.Entry entry = (Map.Entry)entryIterator.next();
        // The first matching key wins and ends the scan. Example: items [A with id "x", B with id
        // "y"] and map {"x": [c1]} give {A: [c1]}; B has no match and is left out.
        if (authenticated)
        {
          if (menuItem.getLink().id.equals((String)entry.getKey())) {
            grouped.put(menuItem, entry.getValue());
            break;
          }
        }
        else
        {
          // For a signed-out user, an auth-only item skips every entry, so it is never added.
          if (menuItem.isAuth()) {
            continue;
          }
          if (menuItem.getLink().id.equals((String)entry.getKey())) {
            grouped.put(menuItem, entry.getValue());
            break;
          }
        }
      }
    }
    return grouped;
  }
}
