/*
 * Builds a person's display strings by joining two fields with a separator, dropping any part that
 * ValidationUtils.isBlank rejects; format, formatPerson, getDisplayName and getFullName all return
 * exactly what formatName returns.
 */
package com.norrilio.gevx2016.util;

import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.model.Person;

public class PersonFormatter {

    /** "First Last", leaving out a blank part. */
    public static String formatName(Person person) {
        return join(" ", person.firstName, person.lastName);
    }

    public static String format(Person person) {
        return formatName(person);
    }

    public static String formatPerson(Person person) {
        return formatName(person);
    }

    public static String getDisplayName(Person person) {
        return formatName(person);
    }

    public static String getFullName(Person person) {
        return formatName(person);
    }

    /** "Job title, Company", leaving out a blank part. */
    public static String getJobInfo(Person person) {
        return join(", ", person.jobTitle, person.company);
    }

    /**
     * Each kept part is trimmed, so (" CTO", "Sales ") with ", " gives "CTO, Sales" and ("Dev ",
     * null) gives "Dev"; two blank parts give "" rather than null.
     */
    private static String join(String separator, String first, String second) {
        if (ValidationUtils.isBlank(first)) {
            return ValidationUtils.isBlank(second) ? "" : second.trim();
        }
        return ValidationUtils.isBlank(second) ? first.trim() : first.trim() + separator + second.trim();
    }
}
