/*
 * Tints a drawer row's icon with the theme's primary color once the image loader finishes
 * displaying it.
 */
package com.norrilio.gevx2016.activity.drawer;

import android.graphics.Bitmap;
import android.view.View;

import com.norrilio.gevx2016.common.ThemeManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class DrawerIconLoadListener
  implements ImageLoadingListener
{
  final DrawerItemViewHolder holder;
  
  DrawerIconLoadListener(DrawerItemViewHolder holder)
  {
    this.holder = holder;
  }
  
  @Override
  public void onLoadingCancelled(String imageUri, View view) {}
  
  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
  {
    // The tint is applied only on successful completion, so cancelled or failed loads leave the
    // icon untinted. The color is read from the ThemeManager singleton at that moment.
    int color = ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary);
    this.holder.iconView.setColorFilter(color);
  }
  
  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
  
  @Override
  public void onLoadingStarted(String imageUri, View view) {}
}
