/*
 * Displays a person's avatar, name and related details in one of four layouts, chosen by an XML
 * attribute. The constructors call initFromAttributes, which inflates the layout for the style and
 * looks up only the text views that layout has. Which view fields are non-null therefore depends
 * on the style. The public setters fill those views from a Person, a lead or a meeting slot, and
 * they share setPersonIcon for the avatar. Each setter needs a style whose layout holds the views
 * it writes.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.Styleables;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.leads.model.Leads;
import com.norrilio.gevx2016.meetings.model.MeetingSlot;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.util.BitmapTinter;
import com.norrilio.gevx2016.util.DateParser;
import com.norrilio.gevx2016.util.PersonFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SimplePersonInfoView extends LinearLayout {

    /**
     * The order matters, because the attribute's integer is used as an index into values(): 0 is
     * CHAT, 1 NORMAL, 2 MEETINGS_TAB and 3 LEADS.
     */
    private enum PersonInfoStyle {
        CHAT, NORMAL, MEETINGS_TAB, LEADS
    }

    CircleImageView personIconView;
    private TextView nameView;
    private TextView jobInfoView;
    private TextView timeSlotView;
    private TextView companyView;
    private TextView timeView;
    /**
     * Formats the times of leads under a week old as relative phrases. It is created together with
     * the views in initFromAttributes.
     */
    private org.ocpsoft.prettytime.PrettyTime dateFormatter;

    /**
     * Decodes the user icon resource again on each call and passes it with a grey colour to
     * BitmapTinter. It is used when an avatar URL is blank or its load gives no bitmap.
     */
    final Bitmap getDefaultUserBitmap() {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_user);
        bmp = BitmapTinter.tint(bmp, "#AAAAAA", PorterDuff.Mode.DST_OVER);

        return bmp;
    }


    private void setLeadPrettyScanTime(Leads lead) {
        if (ValidationUtils.isNull(lead)) { return; }

        Date date = lead.getCreatedAt();
        if (ValidationUtils.isNull(date)) { return; }

        long currentTimeMillis = System.currentTimeMillis();
        // 604800000 ms is seven days (7 × 24 × 3600 × 1000). A lead exactly one week old is not
        // older than the cutoff, so it still gets the relative form.
        long oneWeekAgoMillis = currentTimeMillis - 604800000L;
        long createdAtMillis = date.getTime();
        // if lead is older than a week, show full date
        if (createdAtMillis < oneWeekAgoMillis) {
            // English month names keep the full date in English whatever the device locale is. The
            // output is the month name, the day, a comma and the four-digit year.
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH);
            String createdAtDateStr = sdf.format(new Date(createdAtMillis));
            timeView.setText(createdAtDateStr);
        } else {
            String relativeTimeStr = dateFormatter.format(new Date(createdAtMillis));
            timeView.setText(relativeTimeStr);
        }
    }

    /**
     * A blank string skips the network and shows the default icon at once. Otherwise the image
     * loader displays the URL into personIconView, and the completion handler swaps a null bitmap
     * for the default. A failed or cancelled load sets nothing through this listener.
     */
    private void setPersonIcon(String iconString) {
        if (!ValidationUtils.isBlank(iconString)) {
            ImageLoader.getInstance().displayImage(iconString, personIconView, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage == null) {
                        loadedImage = getDefaultUserBitmap();
                    }

                    personIconView.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } else {
            personIconView.setImageBitmap(getDefaultUserBitmap());
        }

    }

    public CircleImageView getIvPersonIcon(){
        return personIconView;
    }

    public TextView getNameView() { return nameView; }

    /**
     * Needs a layout that binds jobInfoView, that is CHAT, NORMAL or LEADS. The text colour
     * follows the event's nav bar. A nav bar colour equal to #FFFFFF, ignoring case, gives the
     * primary theme colour. Otherwise a non-empty tint colour is parsed, and Color.parseColor
     * throws on a malformed value. If neither applies, the text is white. Only that exact string
     * matches, so #FFF or #FFFFFFFF go on to the tint check.
     */
    public void setChatPersonView(Person person){
        if(ValidationUtils.isNull(person)){ return; }
        setPersonIcon(person.avatar);
        nameView.setText(PersonFormatter.getFullName(person));
        jobInfoView.setText(PersonFormatter.getJobInfo(person));
        if (AppConfig.getInstance().getEventConfig().getTopNavBarColour() != null && AppConfig.getInstance().getEventConfig().getTopNavBarColour().equalsIgnoreCase("#FFFFFF")) {
            nameView.setTextColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
            jobInfoView.setTextColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
        } else if (AppConfig.getInstance().getEventConfig().getTopNavTintColour() != null && !AppConfig.getInstance().getEventConfig().getTopNavTintColour().isEmpty()) {
            nameView.setTextColor(Color.parseColor(AppConfig.getInstance().getEventConfig().getTopNavTintColour()));
            jobInfoView.setTextColor(Color.parseColor(AppConfig.getInstance().getEventConfig().getTopNavTintColour()));
        } else {
            nameView.setTextColor(Color.WHITE);
            jobInfoView.setTextColor(Color.WHITE);
        }
    }

    /**
     * This needs the LEADS layout, because companyView and timeView are null in the others. Fields
     * with blank values are hidden with GONE and made visible again when a later call has a value.
     */
    public void setLeadsPersonView(Leads lead) {
        if (ValidationUtils.isNull(lead)) { return; }

        setPersonIcon(lead.getAttendeeAvatar());
        if (!ValidationUtils.isBlank(lead.getAttendeeName())) {
            nameView.setText(lead.getAttendeeName());
            nameView.setVisibility(View.VISIBLE);
        } else {
            nameView.setVisibility(View.GONE);
        }

        if (!ValidationUtils.isBlank(lead.getAttendeeJobTitle())) {
            jobInfoView.setText(lead.getAttendeeJobTitle());
            jobInfoView.setVisibility(View.VISIBLE);
        } else {
            jobInfoView.setVisibility(View.GONE);
        }

        if (!ValidationUtils.isBlank(lead.getAttendeeCompany())) {
            companyView.setText(lead.getAttendeeCompany());
            companyView.setVisibility(View.VISIBLE);
        } else {
            companyView.setVisibility(View.GONE);
        }

        // When the lead has no created date, timeView keeps whatever text it already had.
        setLeadPrettyScanTime(lead);
    }

    /**
     * Works like the chat setter but without the colour logic. jobInfoView must exist, so the
     * MEETINGS_TAB style can't use this setter.
     */
    public void setPersonInfo(Person _person) {
        if(ValidationUtils.isNull(_person)) { return; }

        setPersonIcon(_person.avatar);
        nameView.setText(PersonFormatter.getFullName(_person));
        jobInfoView.setText(PersonFormatter.getJobInfo(_person));
    }

    /**
     * A null AttributeSet inflates nothing and leaves every view and the formatter null, which is
     * what the one-argument constructor gets. This view therefore has to come from XML before any
     * setter is used.
     */
    private void initFromAttributes(AttributeSet attrs) {
        if(!ValidationUtils.isNull(attrs)) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    Styleables.SimplePersonInfoView,
                    0, 0);

            // Reads index 0 of the styleable array and defaults to 0, which is CHAT. A value
            // outside 0–3 throws ArrayIndexOutOfBoundsException. The TypedArray can be recycled
            // right away, because the value has already been read.
            PersonInfoStyle infoStyle = PersonInfoStyle.values()[a.getInt(0, 0)];
            a.recycle();

            if(infoStyle == PersonInfoStyle.NORMAL){
                LinearLayout.inflate(getContext(), R.layout.layout_simple_person_info,this);
                jobInfoView = (TextView)findViewById(R.id.tvJobInfo);
            } else if(infoStyle == PersonInfoStyle.CHAT){
                LinearLayout.inflate(getContext(), R.layout.layout_simple_person_info_chat_view,this);
                jobInfoView = (TextView)findViewById(R.id.tvJobInfo);
            } else if(infoStyle == PersonInfoStyle.MEETINGS_TAB){
                LinearLayout.inflate(getContext(), R.layout.layout_simple_person_info_meetings_tab,this);
                timeSlotView = (TextView)findViewById(R.id.tvTimeSlotDetail);
            } else if (infoStyle == PersonInfoStyle.LEADS) {
                LinearLayout.inflate(getContext(), R.layout.layout_simple_person_info_leads, this);
                companyView = (TextView) findViewById(R.id.tvCompany);
                timeView = (TextView) findViewById(R.id.tvTime);
                jobInfoView = (TextView) findViewById(R.id.tvJobInfo);
            }

            // These two views are looked up for every style, so each layout must contain
            // ivPersonIcon and tvName.
            personIconView = (CircleImageView)findViewById(R.id.ivPersonIcon);
            nameView = (TextView)findViewById(R.id.tvName);

            dateFormatter = new org.ocpsoft.prettytime.PrettyTime();
        }
    }

    public SimplePersonInfoView(Context context) {
        super(context);
        initFromAttributes(null);
    }

    public SimplePersonInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public SimplePersonInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    /**
     * Given a person, the icon and name are set. The time line is written only when a slot is
     * given and the layout has tvTimeSlotDetail, which is the MEETINGS_TAB layout.
     */
    public void setMeetingPersonInfo(Person _person, MeetingSlot _slot){
        if(ValidationUtils.isNull(_person)) { return; }

        setPersonIcon(_person.avatar);
        nameView.setText(PersonFormatter.getFullName(_person));

        if(ValidationUtils.isNull(_slot)){ return; }
        if(ValidationUtils.isNull(timeSlotView)) { return; }
        String timeInfoStr = "";

        timeInfoStr = formatMeetingTime(_slot);

        timeSlotView.setText(timeInfoStr);
    }

    /**
     * Builds uppercase text of the form weekday, day month, then start - end. If either raw time
     * is blank, it returns an empty string. The date is parsed from the raw start string before
     * the times are formatted. If the formatted start time is blank, the dash is left out but the
     * end time still follows.
     */
    private String formatMeetingTime(MeetingSlot aSlot) {
        String startTimeStr = aSlot.getStartTime();
        String endTimeStr = aSlot.getEndTime();

        if(ValidationUtils.isBlank(startTimeStr)){ return ""; }
        if(ValidationUtils.isBlank(endTimeStr)){ return ""; }

        String startDateStr = startTimeStr;
        startTimeStr = DateParser.formatTime(startTimeStr);
        endTimeStr = DateParser.formatTime(endTimeStr);

        String timeInfoStr = "";
        // Unlike the lead date, this format uses the device's default locale, so the weekday and
        // month names follow it before they are uppercased.
        SimpleDateFormat sdf = new SimpleDateFormat("E, d MMM");
        String meetingDate = sdf.format(DateParser.parseDate(startDateStr));
        timeInfoStr = meetingDate.toUpperCase();

        if(ValidationUtils.isBlank(timeInfoStr)) {
            timeInfoStr = "";
        } else {
            timeInfoStr += ", ";
        }

        if(!ValidationUtils.isBlank(startTimeStr)) {
            timeInfoStr += startTimeStr.toUpperCase() + " - ";
        } else {
            timeInfoStr += "";
        }

        if(!ValidationUtils.isBlank(endTimeStr)) {
            timeInfoStr += endTimeStr.toUpperCase();
        } else {
            timeInfoStr += "";
        }

        return timeInfoStr;
    }

}
