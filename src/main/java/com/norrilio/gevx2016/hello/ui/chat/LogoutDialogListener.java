package com.norrilio.gevx2016.hello.ui.chat;

import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

/**
 * Rows of the chat's logout dialog: Continue (0) leaves the chat, closing the activity when
 * finishActivity is set; Cancel only closes the dialog.
 */
class LogoutDialogListener implements OnItemClickListener {
    final ChatFragment fragment;
    final boolean finishActivity;
    final String actionBtnTitle;

    LogoutDialogListener(ChatFragment fragment, boolean finishActivity, String actionBtnTitle) {
        this.fragment = fragment;
        this.finishActivity = finishActivity;
        this.actionBtnTitle = actionBtnTitle;
    }

    @Override
    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
        dialog.dismiss();
        if (position != 0) {
            return;
        }
        if (finishActivity) {
            fragment.getActivity().finish();
        } else {
            fragment.closeParentDialog();
        }
    }
}
