/*
 * Shows one drawer menu entry: its icon, its name and, for the notifications link, a live count
 * badge. bind starts the icon load with a DrawerIconLoadListener. For the notifications entry it
 * also asks the DataLoader for the count through a DrawerBadgeCountListener. Finally it installs a
 * DrawerItemClickHandler, which reports clicks to the listener set by setItemClickListener.
 */
package com.norrilio.gevx2016.activity.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.model.MenuItem;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DrawerItemViewHolder
  extends com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder
{
  /**
   * Package-private so the click handler in this package can reach it; it must be set before the
   * row is clicked.
   */
  DrawerItemClickListener listener;
  private DataLoader presenter;
  private final View rootView;
  /**
   * badgeView and iconView are package-private because DrawerBadgeCountListener and
   * DrawerIconLoadListener update them.
   */
  TextView badgeView;
  private TextView nameView;
  ImageView iconView;
  
  public DrawerItemViewHolder(View view, DataLoader dataLoader)
  {
    super(view);
    this.rootView = view.findViewById(R.id.profile_nav_item_root);
    this.nameView = ((TextView)view.findViewById(R.id.profile_drawer_item_name));
    this.iconView = ((ImageView)view.findViewById(R.id.image_profile_drawer_item));
    this.badgeView = ((TextView)view.findViewById(R.id.profile_drawer_item_badge));
    this.presenter = dataLoader;
  }
  
  public void bind(MenuItem item)
  {
    ImageLoader.getInstance().displayImage(item.getIcon(), this.iconView, new DrawerIconLoadListener(this));
    // Items with no link or no resource name hide the badge.
    if ((item.getLink() != null) && (item.getLink().resourceName != null)) {
      // Only the notifications entry shows a count badge.
      if (item.getLink().resourceName.equalsIgnoreCase(LinkFragmentFactory.ResourceType.NOTIFICATIONS.getResourceName())) {
        // The name match ignores case. The badge is then shown or hidden by
        // DrawerBadgeCountListener as values arrive.
        this.presenter.loadNotificationCount(new DrawerBadgeCountListener(this));
      } else {
        this.badgeView.setVisibility(View.GONE);
      }
    } else {
      this.badgeView.setVisibility(View.GONE);
    }
    this.nameView.setText(item.getName());
    // A new handler holding this item is attached on every bind, so a reused row reports the item
    // it was last bound to.
    this.rootView.setOnClickListener(new DrawerItemClickHandler(this, item));
  }
  
  public void setItemClickListener(DrawerItemClickListener listener)
  {
    this.listener = listener;
  }
  
  /**
   * Implemented by the adapter's context; DrawerMenuAdapter checks for it before each item row is
   * bound.
   */
  public static abstract interface DrawerItemClickListener
  {
    public abstract void onItemClick(String resourceName);
  }
}
