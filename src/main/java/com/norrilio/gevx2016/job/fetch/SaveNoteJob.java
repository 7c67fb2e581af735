package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.common.PrefsWrapper;

/**
 * Sends the signed-in user's stored note (prefs "add-notes") and keeps the server's copy.
 */
public class SaveNoteJob extends SimpleApiJob {
    private final String noteId;

    public SaveNoteJob(String accessToken, String noteId) {
        super("SaveNoteJob");
        this.noteId = noteId;
    }

    @Override
    public void onRun() throws Throwable {
        PrefsWrapper prefs = PrefsWrapper.getInstance();
        prefs.putAddNote(noteId, execute(apiService.saveNote(eventId(), userId(), noteId, prefs.getAddNote(noteId))));
    }
}
