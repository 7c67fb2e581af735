package com.norrilio.gevx2016.activity.drawer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.model.MenuItem;

public class DrawerHeaderViewHolder
  extends com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder
{
  private TextView titleView;
  private View underline;
  
  public DrawerHeaderViewHolder(View view)
  {
    super(view);
    this.titleView = ((TextView)view.findViewById(R.id.text_view_profile_drawer_header));
    this.underline = view.findViewById(R.id.underLineHeader);
  }
  
  public void bind(MenuItem item, int position)
  {
    // Upper-cases with the default locale; a null name throws here.
    this.titleView.setText(item.getName().toUpperCase());
    // The colour is read from ThemeManager on every bind, so a rebind picks up theme changes.
    this.titleView.setTextColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
    this.underline.setBackgroundColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
    // The params cast needs the title's parent to be a LinearLayout. Position 0 gets a 32dp top
    // margin; other positions get back the layout's 16dp.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.titleView.getLayoutParams();
    // Truncates to whole pixels: density 2.0 gives 64 for 32dp, and density 2.625 gives 84.0,
    // which becomes 84.
    int topMargin = (int)(this.titleView.getContext().getResources().getDisplayMetrics().density * (position == 0 ? 32.0F : 16.0F));
    layoutParams.setMargins(0, topMargin, 0, 0);
    this.titleView.setLayoutParams(layoutParams);
  }
  
  @Override
  public boolean shouldItemViewClickToggleExpansion()
  {
    return false;
  }
}
