/*
 * A compound layout that shows a person's avatar, name, job title and company, filled from either
 * a User or a Leads record. Each constructor inflates the layout into this view and caches the
 * four child views. The two setters write the text, color the name with the primary theme color,
 * and load the avatar through ImageLoader. They differ on a blank avatar: setLeadDetails shows a
 * tinted default icon, while setAttendeeDetails leaves the current image in place.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.leads.model.Leads;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.util.BitmapTinter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ActigageAttendeeDetail extends LinearLayout {

    private TextView nameView;
    private TextView roleView;
    private TextView companyView;
    private CircleImageView avatarView;

    public ActigageAttendeeDetail(Context context) {
        super(context);
        initView();
    }

    public ActigageAttendeeDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActigageAttendeeDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each id must exist in layout_attendee_detail; a missing one leaves its field null and makes
     * the setters throw.
     */
    private void bindViews() {
        avatarView = (CircleImageView) findViewById(R.id.user_avatar);
        nameView = (TextView) findViewById(R.id.user_name);
        companyView = (TextView) findViewById(R.id.user_company);
        roleView = (TextView) findViewById(R.id.user_role);
    }

    private void initView() {
        // Inflating with this as root attaches the children, which lets bindViews find them.
        inflate(getContext(), R.layout.layout_attendee_detail, this);
        bindViews();
    }

    /**
     * Decodes the icon resource anew on every call before tinting it.
     */
    private Bitmap getDefaultUserBitmap() {
        Bitmap source = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_user);
        return BitmapTinter.tint(source, "#AAAAAA", PorterDuff.Mode.DST_OVER);
    }

    private void setPersonIcon(String imageUrl) {
        if (!ValidationUtils.isBlank(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, avatarView);
        } else {
            avatarView.setImageBitmap(getDefaultUserBitmap());
        }
    }

    /**
     * The user must be non-null.
     */
    public void setAttendeeDetails(User user) {
        nameView.setTextColor(ThemeManager.getInstance().getThemeColor(ThemeManager.ThemeColor.Primary));

        nameView.setText(user.getFullName());
        roleView.setText(user.getJobTitle());
        companyView.setText(user.getCompany());

        // With a blank avatar the image view keeps whatever it showed before, unlike
        // setLeadDetails.
        if (!ValidationUtils.isBlank(user.getAvatar())) {
            ImageLoader.getInstance().displayImage(user.getAvatar(), avatarView);
        }
    }


    public void setLeadDetails(Leads lead) {
        nameView.setTextColor(ThemeManager.getInstance().getThemeColor(ThemeManager.ThemeColor.Primary));

        nameView.setText(lead.getAttendeeName());
        roleView.setText(lead.getAttendeeJobTitle());
        companyView.setText(lead.getAttendeeCompany());

        setPersonIcon(lead.getAttendeeAvatar());
    }

}
