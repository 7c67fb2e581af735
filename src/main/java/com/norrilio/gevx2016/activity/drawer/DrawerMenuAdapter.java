/*
 * Feeds grouped drawer sections to an expandable RecyclerView: each DrawerMenuItem becomes a
 * header row and each of its MenuItem children an item row. The DataLoader is passed to every item
 * holder so notifications rows can load their badge counts. The adapter's context doubles as the
 * click listener for item rows.
 */
package com.norrilio.gevx2016.activity.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.actigage.leads.R;
import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.model.MenuItem;

import java.util.List;

public class DrawerMenuAdapter
  extends com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter<DrawerHeaderViewHolder, DrawerItemViewHolder>
{
  private Context context;
  private DataLoader presenter;
  
  public DrawerMenuAdapter(Context context, List<DrawerMenuItem> items, DataLoader dataLoader)
  {
    super(items);
    this.context = context;
    this.presenter = dataLoader;
  }
  
  @Override
  public DrawerHeaderViewHolder onCreateParentViewHolder(ViewGroup parent)
  {
    // Rows are inflated with attachToRoot false because RecyclerView attaches them itself.
    return new DrawerHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_header, parent, false));
  }
  
  @Override
  public DrawerItemViewHolder onCreateChildViewHolder(ViewGroup parent)
  {
    return new DrawerItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_item, parent, false), this.presenter);
  }
  
  @Override
  public void onBindParentViewHolder(DrawerHeaderViewHolder holder, int position, com.bignerdranch.expandablerecyclerview.Model.ParentListItem section)
  {
    // The cast relies on sections coming from the constructor's DrawerMenuItem list. The position
    // lets the header give the first section a larger top margin.
    holder.bind(((DrawerMenuItem)section).getItem(), position);
  }
  
  @Override
  public void onBindChildViewHolder(DrawerItemViewHolder holder, int position, Object child)
  {
    MenuItem item = (MenuItem)child;
    // The context is checked on each item bind, not in the constructor. A context that is not a
    // DrawerItemClickListener therefore fails only when the first item row is bound.
    if (!(this.context instanceof DrawerItemViewHolder.DrawerItemClickListener)) {
      throw new RuntimeException("context must implement ProfileDrawerMenuItemsViewHolder.DrawerItemClickListener");
    }
    // The listener is set before bind, so the row's click handler can find it.
    holder.setItemClickListener((DrawerItemViewHolder.DrawerItemClickListener)this.context);
    holder.bind(item);
  }
}
