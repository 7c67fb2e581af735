package com.norrilio.gevx2016.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.AppTest;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.leads.activity.LeadsMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class EventLoginTest extends AppTest {

    /** The texts of the dialog shown last. */
    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void rightEventCodeLeadsThroughAwsLoginToLeadsHome() {
        Activity home = signInToLeads();
        assertEquals(LeadsMainActivity.class, home.getClass());
    }

    @Test
    public void wrongCodeShowsServerErrorAndEmptyCodeShakes() {
        launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        settle(1500);
        Activity screen = follow();
        enter(screen, R.id.edit_text_passcode, "", R.id.button_continue);
        assertNotNull(screen.findViewById(R.id.edit_text_passcode).getAnimation());
        assertNull(ShadowDialog.getLatestDialog());
        settle(100);
        enter(screen, R.id.edit_text_passcode, "WRONG1", R.id.button_continue);
        settle(2000);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("No event matches this code."));
        assertNull(follow());
    }
}
