/*
 * Receives live notification counts for one drawer row and turns each value into the row's badge
 * text and visibility.
 */
package com.norrilio.gevx2016.activity.drawer;

import android.view.View;

import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.loader.format.CountFormatter;

class DrawerBadgeCountListener
  implements DataLoader.LiveValueObserver<Integer>
{
  final DrawerItemViewHolder holder;
  
  DrawerBadgeCountListener(DrawerItemViewHolder holder)
  {
    this.holder = holder;
  }
  
  /**
   * Errors and start events leave the badge as it is.
   */
  @Override
  public void onError(Exception exception) {}
  
  @Override
  public void onStart() {}
  
  @Override
  public void onValueChanged(Integer value)
  {
    // A null value counts as zero, which hides the badge.
    int count;
    if (value != null) {
      count = value;
    } else {
      count = 0;
    }
    // Counts above 99 use a fixed formatter call with -1 in place of the count: 150 gives
    // format(2, -1), while 42 gives format(1, 42). Zero and negative counts hide the badge.
    if (count > 99)
    {
      String text = CountFormatter.format(2, -1);
      this.holder.badgeView.setText(text);
      this.holder.badgeView.setVisibility(View.VISIBLE);
    }
    else if (count > 0)
    {
      String text = CountFormatter.format(1, count);
      this.holder.badgeView.setText(text);
      this.holder.badgeView.setVisibility(View.VISIBLE);
    }
    else
    {
      this.holder.badgeView.setVisibility(View.GONE);
    }
  }
}
