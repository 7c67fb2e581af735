/*
 * Shows one action button for a hello or meeting request: an icon, an optional label and a
 * progress spinner, all inflated from layout_hello_button. setState picks the icon, label and
 * colour from a numeric state and the request type, and setLoading swaps the button content for
 * the spinner. ButterKnife binds the views in onFinishInflate, and both methods depend on them.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.hello.model.HelloConfig;

/**
 * Custom button class for Hello or Meeting request.
 */
public class HelloMeetingButton extends LinearLayout {
    /**
     * Context used for the colour and drawable lookups in setState and applyStyle.
     */
    Context context;

    @Bind(R.id.hello_icon)
    ImageView icon;
    @Bind(R.id.hello_text)
    TextView text;
    @Bind(R.id.hello_btn_view)
    LinearLayout btnView;
    @Bind(R.id.hello_progress)
    ProgressBar progressBar;

    public HelloMeetingButton(Context context) {
        super(context);
        inflateLayout(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public HelloMeetingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public HelloMeetingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_hello_button, this);
    }

    public void setState(int state, HelloConfig.Type type, boolean hideText) {

        // The state is stored as the view's tag before any styling, even for a state that has no
        // case.
        this.setTag(state);

        // color comes from the theme's base colour string and is used only by states 5, 9 and 11;
        // the rest use colorLabel, which also tints the spinner.
        int color = Color.parseColor(ThemeManager.getInstance().getTheme(ActigageApplication.appContext).getBaseColour());
        int colorLabel = ContextCompat.getColor(context, R.color.detail_action_color_tint);
        progressBar.getIndeterminateDrawable().setColorFilter(colorLabel, PorterDuff.Mode.SRC_IN);

        switch (state) {
            case 1:
                // hideText is honoured only here, for a meeting in state 1; a hello in state 1
                // always shows its label.
                if (type == HelloConfig.Type.MEETING)
                    applyStyle(R.drawable.ic_meeting, R.string.label_say_meeting, colorLabel, !hideText);
                else
                    applyStyle(R.drawable.ic_hello_btn, R.string.label_say_hello, colorLabel, true);
                break;
            case 2:
                if (type == HelloConfig.Type.MEETING)
                    applyStyle(R.drawable.ic_meeting, R.string.label_meeting_sent, colorLabel, true);
                else
                    applyStyle(R.drawable.ic_hello_btn, R.string.label_hello_sent, colorLabel, true);
                break;
            case 3:
                if (type == HelloConfig.Type.MEETING)
                    applyStyle(R.drawable.ic_meeting, R.string.label_meeting_received, colorLabel, true);
                else
                    applyStyle(R.mipmap.ic_accept_btn, R.string.label_hello_back, colorLabel, true);
                break;
            case 4:
                // State 4 ignores the type and always shows the decline icon and label.
                applyStyle(R.mipmap.ic_decline_btn, R.string.label_decline, colorLabel, true);
                break;
            case 5:
                if (type == HelloConfig.Type.MEETING)
                    applyStyle(R.drawable.ic_meeting, R.string.label_scheduled_meeting, color, true);
                else
                    applyStyle(R.mipmap.ic_message_btn, R.string.label_send_message, color, true);
                break;
            case 6:
                if (type == HelloConfig.Type.MEETING)
                    applyStyle(R.drawable.ic_meeting, R.string.label_declined, colorLabel, true);
                else
                    applyStyle(R.mipmap.ic_decline_btn, R.string.label_declined, colorLabel, true);
                break;

            // States 8 and 9, like 10 and 11, share an icon and label and differ only in colour:
            // the label tint for 8 and 10, the theme colour for 9 and 11.
            case 8:
                applyStyle(R.drawable.ic_rating_star, R.string.rate, colorLabel, true);
                break;
            case 9:
                applyStyle(R.drawable.ic_rating_star, R.string.rate, color, true);
                break;

            case 10:
                applyStyle(R.drawable.ic_edit, R.string.note, colorLabel, true);
                break;
            case 11:
                applyStyle(R.drawable.ic_edit, R.string.note, color, true);
                break;

            // Any other state, such as 7, leaves the icon and label as they were.
            default:
                break;
        }
    }

    public void setLoading(boolean isLoading) {
        // Exactly one of the button content and the spinner is visible at a time.
        btnView.setVisibility(isLoading ? GONE : VISIBLE);
        progressBar.setVisibility(isLoading ? VISIBLE : GONE);
    }

    /**
     * Sets the appearance for button as per state.
     */
    private void applyStyle(int iconResId, int stringResId, int color, boolean showText) {

        // mutate keeps the colour filter on this copy, so the same resource drawn elsewhere is not
        // tinted.
        Drawable icon = ContextCompat.getDrawable(context, iconResId).mutate();
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        // setBackground needs API 16; older versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.icon.setBackground(icon);
        } else {
            this.icon.setBackgroundDrawable(icon);
        }
        if (showText) {
            text.setVisibility(View.VISIBLE);
            text.setText(getResources().getString(stringResId));
            // The label takes the same colour as the icon.
            text.setTextColor(color);
        } else {
            text.setVisibility(View.GONE);
        }
    }
}
