/*
 * Wraps one drawer section for the expandable adapter: a header MenuItem and the list of entries
 * shown below it.
 */
package com.norrilio.gevx2016.activity.drawer;

import com.norrilio.gevx2016.model.MenuItem;

import java.util.List;

public class DrawerMenuItem
  implements com.bignerdranch.expandablerecyclerview.Model.ParentListItem
{
  private List<MenuItem> children;
  private MenuItem item;
  
  public DrawerMenuItem(MenuItem item, List<MenuItem> children)
  {
    this.item = item;
    // The list is stored as given, so later changes to it show through getChildItemList.
    this.children = children;
  }
  
  // Child entries shown under this section.
  @Override
  public List<MenuItem> getChildItemList()
  {
    return this.children;
  }
  
  public MenuItem getItem()
  {
    return this.item;
  }
  
  // Always true for drawer sections.
  @Override
  public boolean isInitiallyExpanded()
  {
    return true;
  }
}
