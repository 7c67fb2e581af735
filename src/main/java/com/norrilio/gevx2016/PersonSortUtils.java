/*
 * Provides the name and order comparisons behind the person and meeting comparators, plus cached
 * image-loader display options. comparePersons chooses last or first name per person via
 * sortsByLastName and puts blank names last; compareByOrder ranks by the explicit order field.
 * Each of the two display-options methods builds its options once and returns the same object
 * afterwards. A small sort-option table answers whether sorting is enabled for a fixed key.
 */
package com.norrilio.gevx2016;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.people.PeopleRepository2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PersonSortUtils {
    /**
     * Read only by isLeadsSortEnabled, which looks up a fixed key.
     */
    private static List<SortOption> sortOptions = new ArrayList<SortOption>();

    static {
        sortOptions.add(new SortOption("knightfrankapacconf", true, true));
    }

    public static class SortOption {
        public SortField field;

        public enum SortField {
            FIRST_NAME,
            LAST_NAME
        }
        public String key;
        public boolean isDefault = false;
        public boolean isEnabled = false;

        /**
         * field is set to LAST_NAME regardless of the arguments.
         */
        public SortOption(String key, boolean isDefault, boolean isEnabled) {
            this.key = key;
            this.isDefault = isDefault;
            this.isEnabled = isEnabled;
            this.field = SortField.LAST_NAME;
        }
    }

    private static DisplayImageOptions cachedOptions = null;

    /**
     * The placeholder matters only on the first call; later calls return the options built then,
     * even if a different drawable is passed. Images are cached in memory and on disk, decoded as
     * RGB_565 and scaled to the exact target size.
     */
    public static DisplayImageOptions buildDisplayOptions(Drawable placeholder) {
        if (cachedOptions != null) {
            return cachedOptions;
        }
        cachedOptions =  new DisplayImageOptions.Builder()
                .showImageOnFail(placeholder)
                .showImageOnLoading(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        return cachedOptions;
    }

    /**
     * Returns the isEnabled flag of the first option whose key matches ignoring case, or false
     * when none does.
     */
    public static boolean isLeadsSortEnabled() {
        for (SortOption sortOption : sortOptions) {
            if ("actigage_leads".equalsIgnoreCase(sortOption.key)) {
                return sortOption.isEnabled;
            }
        }
        return false;
    }

    /**
     * The argument order differs from the PersonComparator constructor, which takes role first;
     * this factory reorders them.
     */
    public static Comparator<Person> newPersonComparator(AppConfig config, int personCount, PeopleRepository2.PersonRole role) {
        return new PersonComparator(role, config, personCount);
    }

    public static int comparePersons(Person p1, Person p2, AppConfig config) {
        // Each person's sort field is decided separately, so a speaker and an attendee in the same
        // comparison can be compared on different fields, one's last name against the other's
        // first name.
        final String s1 = sortsByLastName(config, p1) ? p1.lastName : p1.firstName;
        final String s2 = sortsByLastName(config, p2) ? p2.lastName : p2.firstName;

        final boolean isBlank1 = ValidationUtils.isBlank(s1);
        final boolean isBlank2 = ValidationUtils.isBlank(s2);
        // blank names go last
        if (isBlank1) {
            // Example: a blank name against "Ann" gives 1, so the blank one sorts after; two
            // blanks compare equal.
            return isBlank2 ? 0 : 1;
        } else if (isBlank2) {
            return -1;
        } else {
            //compare without any case dependency
            return s1.trim().toLowerCase().compareTo(s2.toLowerCase().trim());
        }
    }

    public static boolean sortsByLastName(AppConfig config, Person p) {
        // Without a config, first names are used.
        if (ValidationUtils.isNull(config)) {
            return false;
        }
        boolean isSortByLastNameFirst = false;
        // When the attendee-specific setting is unset, speakers and attendees alike use the
        // general setting; once it is set, speakers keep the general one and everyone else uses
        // the attendee one. Boolean.TRUE.equals treats an unset setting as false.
        if (ValidationUtils.isNull(config.getPeopleConfig().isSortByLastNameFirstAttendees())) {
            isSortByLastNameFirst = Boolean.TRUE.equals(config.getPeopleConfig().isSortByLastNameFirst());
        } else {
            if (p.isSpeaker) {
                isSortByLastNameFirst = Boolean.TRUE.equals(config.getPeopleConfig().isSortByLastNameFirst());
            } else {
                isSortByLastNameFirst = Boolean.TRUE.equals(config.getPeopleConfig().isSortByLastNameFirstAttendees());
            }
        }
        return isSortByLastNameFirst;
    }

    /**
     * People with an order come before people without one. If both are null they compare equal,
     * and the caller falls back to names.
     */
    static int compareByOrder(Person p1, Person p2) {
        if (p1.order != null && p2.order != null) {
            return p1.order.compareTo(p2.order);
        }
        if (p1.order != null) {
            return -1;
        }
        if (p2.order != null) {
            return 1;
        }
        return 0;
    }

    /**
     * Separate cache from cachedOptions, so the two methods can return options built with
     * different placeholders even though their settings are identical.
     */
    private static DisplayImageOptions cachedDrawableOptions = null;

    public static DisplayImageOptions getDisplayOptions(Drawable placeholder) {
        if (cachedDrawableOptions != null) {
            return cachedDrawableOptions;
        }
        cachedDrawableOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(placeholder)
                .showImageOnLoading(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        return cachedDrawableOptions;
    }
}
