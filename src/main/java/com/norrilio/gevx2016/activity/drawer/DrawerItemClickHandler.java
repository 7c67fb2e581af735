package com.norrilio.gevx2016.activity.drawer;

import android.view.View;

import com.norrilio.gevx2016.model.MenuItem;

class DrawerItemClickHandler
  implements View.OnClickListener
{
  final DrawerItemViewHolder holder;
  final MenuItem item;
  
  DrawerItemClickHandler(DrawerItemViewHolder holder, MenuItem item)
  {
    this.holder = holder;
    this.item = item;
  }
  
  @Override
  public void onClick(View view)
  {
    // Requires setItemClickListener to have been called at click time. Items without a link
    // are ignored.
    if (this.item.getLink() == null) {
      return;
    }
    this.holder.listener.onItemClick(this.item.getLink().resourceName);
  }
}
