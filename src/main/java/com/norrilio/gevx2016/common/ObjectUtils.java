/*
 * A static emptiness test that takes any object and checks it by its runtime type.
 */
package com.norrilio.gevx2016.common;

import java.util.Collection;
import java.util.Map;

public class ObjectUtils {

    /**
     * True for null, and for an empty string, collection or map.
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        // Any other type is never empty, including an array of length zero.
        return false;
    }
}
