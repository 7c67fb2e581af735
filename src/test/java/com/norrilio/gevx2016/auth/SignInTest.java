/*
 * Exercises the Cognito screens that follow the event code: where each e-mail leads, and how the
 * password, sign-up, verification-code and forgot-password screens handle wrong and right input.
 * Tests start from loginEvent, create accounts with createAccount or a direct pool sign-up, then
 * move from screen to screen through submitEmail and submit, which type, tap, wait and return the
 * screen started next, or null when none was. Pool user names are the event id joined to the
 * e-mail, as user() builds them, so status and code lookups only work after loginEvent has set the
 * event. Error dialogs are read and closed with AccessTest's shared helpers.
 */
package com.norrilio.gevx2016.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.actigage.leads.R;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.regions.Regions;
import com.norrilio.gevx2016.AppTest;
import com.norrilio.gevx2016.CognitoConfigs;
import com.norrilio.gevx2016.aws.AWSEnterPasswordActivity;
import com.norrilio.gevx2016.aws.AWSForgotPasswordActivity;
import com.norrilio.gevx2016.aws.AWSLoginActivity;
import com.norrilio.gevx2016.aws.AWSSetPasswordActivity;
import com.norrilio.gevx2016.aws.AWSVerifyCodeActivity;
import com.norrilio.gevx2016.aws.model.AWSLoginScreenLaunchType;
import com.norrilio.gevx2016.common.AppInfo;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Cognito screens after the event code: e-mail entry, password, sign-up, code, forgot password. */
public class SignInTest extends AppTest {

    private static String user(String email) {
        return AppInfo.getInstance().getEventId() + email;
    }

    /** Another e-mail entry, as the event-code screen opens it. */
    private static Activity emailEntry() {
        // The launch type is sent as the enum's ordinal, an int extra, so reordering the enum
        // changes the value the screen receives.
        return launch(AWSLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), AWSLoginActivity.class)
                .putExtra("LAUNCH_TYPE", AWSLoginScreenLaunchType.PRIVATE_APP_LOGIN_ENABLED_FLOW.ordinal()));
    }

    /** Enters the e-mail and returns the screen it leads to. */
    private static Activity submitEmail(Activity entry, String email) {
        enter(entry, R.id.edit_text_email_id, email, R.id.button_continue);
        settle(2000);
        // Null here means the e-mail started no new screen, which the tests use to detect a
        // rejected entry.
        return follow();
    }

    /** The e-mail led to the expected screen; the user then leaves it. */
    private static void assertRoute(Class<?> expected, Activity screen) {
        assertEquals(expected, screen.getClass());
        // Each route screen is closed after the check, and the next route is tried from a newly
        // launched e-mail entry.
        close(screen);
    }

    private static Activity submit(Activity screen, int field, String text, int button) {
        enter(screen, field, text, button);
        settle(2000);
        return follow();
    }

    private static void dismissDialog() {
        ShadowDialog.getLatestDialog().dismiss();
        settle(100);
    }

    private static void assertFinishedOk(Activity screen) {
        assertTrue(screen.isFinishing());
        // Success is reported to the starting screen by finishing with RESULT_OK; both must hold.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void emailEntryRoutesByAccountStatus() {
        Activity entry = loginEvent();
        createAccount(REP_EMAIL, REP_PASSWORD);
        createAccount("alex.kim@example.com", "Secret123!");
        CognitoConfigs config = CognitoConfigs.getConfig("actigage_leads");
        // This account is signed up but never confirmed, with empty attributes and a handler that
        // ignores the outcome; the 300 ms settle gives the background sign-up time to finish
        // before its e-mail is tried.
        new CognitoUserPool(RuntimeEnvironment.getApplication(), config.poolId, config.clientId, config.clientSecret,
                Regions.AP_SOUTHEAST_1).signUpInBackground(user("sam.patel@example.com"), "Secret123!",
                new CognitoUserAttributes(), null, new SignUpHandler() {
                    @Override
                    public void onSuccess(CognitoUser u, boolean confirmed, CognitoUserCodeDeliveryDetails details) {
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
        settle(300);
        // Four e-mails, four routes: REP_EMAIL to password entry, the address only signed up above
        // to code verification, the second created account to forgot password, and an address this
        // test never creates to set password.
        assertRoute(AWSEnterPasswordActivity.class, submitEmail(entry, REP_EMAIL));
        assertRoute(AWSVerifyCodeActivity.class, submitEmail(emailEntry(), "sam.patel@example.com"));
        assertRoute(AWSForgotPasswordActivity.class, submitEmail(emailEntry(), "alex.kim@example.com"));
        assertRoute(AWSSetPasswordActivity.class, submitEmail(emailEntry(), "jordan.reyes@example.com"));
        entry = emailEntry();
        // A malformed address starts no screen and shows its own alert; ok() closes it before a
        // second address is tried on the same entry screen.
        assertEquals(null, submitEmail(entry, "not-an-email"));
        assertTrue(AccessTest.dialogTexts().toString(), AccessTest.dialogTexts().contains("Invalid e-mail address"));
        AccessTest.ok();
        assertEquals(null, submitEmail(entry, "someone@example.com"));
        assertTrue(AccessTest.dialogTexts().toString(), AccessTest.dialogTexts().contains("E-mail not registered"));
    }

    @Test
    public void passwordSignsInAndReturnsOkOrShowsTheError() {
        Activity entry = loginEvent();
        createAccount(REP_EMAIL, REP_PASSWORD);
        Activity password = submitEmail(entry, REP_EMAIL);
        // A wrong password keeps the screen open; contains matches whole dialog texts, so the
        // trailing space in the expected message must match exactly.
        assertEquals(null, submit(password, R.id.edit_text_pass_code, "Wrong123!", R.id.button_continue));
        assertTrue(AccessTest.dialogTexts().toString(), AccessTest.dialogTexts().contains("Incorrect username or password. "));
        AccessTest.ok();
        // The right password finishes the screen with RESULT_OK rather than starting another one.
        submit(password, R.id.edit_text_pass_code, REP_PASSWORD, R.id.button_continue);
        assertFinishedOk(password);
    }

    /** The screen hears the account store again when the user comes back to it from elsewhere. */
    @Test
    public void passwordScreenLeftAndReopenedStillSendsTheResetCode() {
        Activity entry = loginEvent();
        createAccount(REP_EMAIL, REP_PASSWORD);
        Activity password = submitEmail(entry, REP_EMAIL);
        // Runs the screen through pause, stop, restart, start and resume in that order, as leaving
        // the app and coming back would, before the forgot-password tap.
        controller(password).pause().stop().restart().start().resume();
        tap(password, R.id.text_forgot_password);
        settle(1000);
        assertEquals(AWSForgotPasswordActivity.class, follow().getClass());
    }

    @Test
    public void setPasswordRejectsWeakOneAndSignsUpToTheCodeScreen() {
        Activity setPassword = submitEmail(loginEvent(), "morgan.lee@example.com");
        // The weak password starts no screen; only the presence of "8" in the alert is checked,
        // not the exact wording.
        assertEquals(null, submit(setPassword, R.id.edit_text_pass_code, "short", R.id.button_submit));
        assertTrue(AccessTest.dialogTexts().toString(), AccessTest.dialogTexts().toString().contains("8"));
        AccessTest.ok();
        // An accepted password signs the user up and opens code verification; the account stays
        // UNCONFIRMED until a code is entered.
        Activity code = submit(setPassword, R.id.edit_text_pass_code, "Secret123", R.id.button_submit);
        assertEquals(AWSVerifyCodeActivity.class, code.getClass());
        assertEquals("UNCONFIRMED", CognitoUserPool.userStatus(user("morgan.lee@example.com")));
    }

    @Test
    public void verifyCodeRejectsWrongOneResendsAndConfirmsAndSignsIn() {
        Activity setPassword = submitEmail(loginEvent(), "taylor.brooks@example.com");
        Activity code = submit(setPassword, R.id.edit_text_pass_code, "Secret123", R.id.button_submit);
        String first = CognitoUserPool.lastCodeFor(user("taylor.brooks@example.com"));
        // Picks a code certain to be wrong: if the code issued is "000000", "111111" is sent
        // instead, so the first attempt always fails.
        assertEquals(null, submit(code, R.id.edit_text_verify_code, "000000".equals(first) ? "111111" : "000000", R.id.button_verify));
        assertTrue(AccessTest.dialogTexts().toString(), AccessTest.dialogTexts().contains("Invalid verification code provided, please try again. "));
        AccessTest.ok();
        // Resend issues a new code, read again with lastCodeFor; only the presence of a toast is
        // checked.
        code.findViewById(R.id.text_resend_verification_code).performClick();
        settle(1000);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        String resent = CognitoUserPool.lastCodeFor(user("taylor.brooks@example.com"));
        submit(code, R.id.edit_text_verify_code, resent, R.id.button_verify);
        // The resent code confirms the account and finishes the screen with RESULT_OK.
        assertEquals("CONFIRMED", CognitoUserPool.userStatus(user("taylor.brooks@example.com")));
        assertFinishedOk(code);
    }

    @Test
    public void forgotPasswordResendsTheCodeAndResetsAndSignsIn() {
        Activity entry = loginEvent();
        createAccount("alex.kim@example.com", "Secret123!");
        Activity forgot = submitEmail(entry, "alex.kim@example.com");
        // The code is requested through resend first, so lastCodeFor returns one issued for this
        // reset.
        forgot.findViewById(R.id.text_resend_verification_code).performClick();
        settle(1000);
        String code = CognitoUserPool.lastCodeFor(user("alex.kim@example.com"));
        ((android.widget.EditText) forgot.findViewById(R.id.edit_text_reset_code)).setText(code);
        // The reset code is already in its field; submit fills the new password and taps update.
        submit(forgot, R.id.edit_text_update_pass_code, "NewSecret456", R.id.button_update_password);
        assertFinishedOk(forgot);
    }
}
