package com.norrilio.gevx2016.fragment.host;

/**
 * Host whose toolbar switches to the notes view mode while the notes list is on top.
 */
public interface NotesToolbarHost {
    void updateControls(boolean isViewMode);
}
