/*
 * Implemented by screens that can reload their content when asked.
 */
package com.norrilio.gevx2016.fragment.callbacks;

public interface Refreshable {
    void refresh();
}
