/*
 * Pairs a view with the theme color it should take. Both are fixed at construction, and there are
 * no setters.
 */
package com.norrilio.gevx2016.activity.theme;

import android.view.View;

import com.norrilio.gevx2016.common.ThemeManager;

public class ColoredView
{
  private ThemeManager.ThemeColor color;
  private View view;
  
  public ColoredView(View view, ThemeManager.ThemeColor color)
  {
    this.view = view;
    this.color = color;
  }
  
  public ThemeManager.ThemeColor getColor()
  {
    return this.color;
  }
  
  public View getView()
  {
    return this.view;
  }
}
