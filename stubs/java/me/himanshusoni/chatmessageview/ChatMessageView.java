// Stand-in for me.himanshusoni.chatmessageview.ChatMessageView (the library is not served here).
// Only what the app uses: a rounded bubble whose colour changes while it is pressed.
package me.himanshusoni.chatmessageview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ChatMessageView extends RelativeLayout {

    public ChatMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundColors(int normalColor, int pressedColor) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, bubble(pressedColor));
        background.addState(new int[0], bubble(normalColor));
        setBackground(background);
    }

    private GradientDrawable bubble(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        return shape;
    }
}
