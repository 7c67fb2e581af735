/*
 * Fills a PeopleViewHolder row from a list of SpeakerWithGroup items and attaches a
 * PersonClickHandler for the row's person and position. A group header is shown on the first row
 * and whenever a row's group id differs from the previous row's, so items must be ordered by group
 * for each group to get a single header. Speakers use the rectangular avatar view and others the
 * circular one. The avatar is loaded through ImageLoader, or replaced by the stored default
 * drawables when it is null or empty. Name, job title and company fill the text views.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.PersonSortUtils;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.model.Group;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.SpeakerWithGroup;
import com.norrilio.gevx2016.util.PersonFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SpeakerViewHolderBinder {

    private Drawable defaultCircularDrawable;
    private Drawable defaultNormalDrawable;

    public SpeakerViewHolderBinder(Drawable circularDrawable, Drawable normalDrawable) {
        this.defaultCircularDrawable = circularDrawable;
        this.defaultNormalDrawable = normalDrawable;
    }

    public void bind(RecyclerView.ViewHolder holder, List<SpeakerWithGroup> items, int position, BaseItemClickListener listener) {
        // The holder must be a PeopleViewHolder, or this cast fails.
        PeopleViewHolder viewHolder = (PeopleViewHolder) holder;
        final SpeakerWithGroup item = items.get(position);
        final Person person = items.get(position).getPerson();
        final Group group = items.get(position).getGroup();
        viewHolder.itemView.setOnClickListener(new PersonClickHandler(this, listener, person, position));

        // Example: groups A, A, B show the header at rows 0 and 2 and hide it at row 1. The
        // comparison ignores case, and the previous item's group id must be non-null.
        if( position == 0 ) {
            showGroupHeader(viewHolder, item, true);
        }
        else
        {
                if(items.get(position-1).getGroup().id.equalsIgnoreCase(group.id)) {
                    showGroupHeader(viewHolder, item, false);
                }
                else
                {
                    showGroupHeader(viewHolder, item, true);
                }
        }

        // Exactly one avatar view is visible: profileNormal for speakers, profileCircular for
        // everyone else.
        viewHolder.profileNormal.setVisibility(person.isSpeaker? View.VISIBLE : View.GONE);
        viewHolder.profileCircular.setVisibility(person.isSpeaker? View.GONE : View.VISIBLE);

        // Without an avatar, both views get their defaults. Otherwise only the visible view is
        // loaded, with display options matching its shape.
        if (person.avatar == null || person.avatar.isEmpty()) {
            viewHolder.profileCircular.setImageDrawable(defaultCircularDrawable);
            viewHolder.profileNormal.setImageDrawable(defaultNormalDrawable);
        } else {
            ImageLoader.getInstance().displayImage(person.avatar, person.isSpeaker? viewHolder.profileNormal : viewHolder.profileCircular,
                    person.isSpeaker? PersonSortUtils.buildDisplayOptions(ActigageApplication.defaultNormalDrawable) : PersonSortUtils.getDisplayOptions(ActigageApplication.defaultCircularDrawable));
        }

        viewHolder.tvName.setText(PersonFormatter.formatName(person));
        viewHolder.tvJobTitle.setText(person.jobTitle);
        viewHolder.tvCompany.setText(person.company);
    }

    //repeat header logic
    private void showGroupHeader(PeopleViewHolder viewHolder, SpeakerWithGroup item, boolean showHeader )
    {
        // The header text is set even when the header is hidden. Speakers get their group name in
        // upper case; others get the attendees screen title.
        viewHolder.actigageResourceHeaderView.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        viewHolder.actigageResourceHeaderView.setHeader(ThemeManager.getInstance(),
                item.getPerson().isSpeaker?  item.getGroup().name.toUpperCase():MenuManager.getInstance().getScreenTitle(ResourceType.ATTENDEES));
    }

}
