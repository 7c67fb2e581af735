/*
 * Shows a themed modal dialog that asks either for login credentials or for an access code.
 * Callers set colours, the prompt type and the submit and logout listeners on the nested builder,
 * whose build copies them into the dialog. Nothing is applied until onCreate, which inflates the
 * layout, binds the views, paints backgrounds and text colours, picks which fields to show and
 * fades the content in. Submit and logout clicks go from the generated binder through
 * onSubmitClicked and onEventLogoutCliced into submit and logout, which call the caller's listener
 * or dismiss the dialog. Callers read the entered text through the getters and can fade the dialog
 * out or shift a field for the keyboard.
 */
package com.norrilio.gevx2016.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.NetworkUtils;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.privacy.model.PrivateAppType;
import com.norrilio.gevx2016.util.DebugLog;
import com.norrilio.gevx2016.util.FeatureFlags;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class PrivateAppDialog extends Dialog {

    /**
     * Collects settings for the dialog, and each setter returns the builder for chaining. A colour
     * left unset stays 0, which as an ARGB int is fully transparent. An unset listener stays null,
     * and then the matching button simply dismisses the dialog.
     */
    public static class PrivateAppDialogBuilder {
        private Context context;

        private int drawableColor;
        private int submitFillColor;
        private int submitStrokeColor;
        private int submitTextColor;
        private int fillColor;
        private int strokeColor;
        private int passcodeTextColor;
        private int titleColor;

        private PrivateAppType appType;
        private View.OnClickListener onSubmitListener;
        private View.OnClickListener onLogoutListener;
        private String label;

        public PrivateAppDialogBuilder(Context context) {
            this.context = context;
        }

        public PrivateAppDialogBuilder setDrawableColor(int drawableColor) {
            this.drawableColor = drawableColor;
            return this;
        }

        public PrivateAppDialogBuilder setSubmitFillColor(int submitFillColor) {
            this.submitFillColor = submitFillColor;
            return this;
        }

        public PrivateAppDialogBuilder setSubmitStrokeColor(int submitStrokeColor) {
            this.submitStrokeColor = submitStrokeColor;
            return this;
        }

        public PrivateAppDialogBuilder setSubmitTextColor(int submitTextColor) {
            this.submitTextColor = submitTextColor;
            return this;
        }

        public PrivateAppDialogBuilder setFillColor(int fillColor) {
            this.fillColor = fillColor;
            return this;
        }

        public PrivateAppDialogBuilder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public PrivateAppDialogBuilder setPasscodeTextColor(int passcodeTextColor) {
            this.passcodeTextColor = passcodeTextColor;
            return this;
        }

        public PrivateAppDialogBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public PrivateAppDialogBuilder setType(PrivateAppType appType) {
            this.appType = appType;
            return this;
        }

        public PrivateAppDialogBuilder setSubmitListener(View.OnClickListener onSubmitListener) {
            this.onSubmitListener = onSubmitListener;
            return this;
        }

        public PrivateAppDialogBuilder setLogoutListener(View.OnClickListener onLogoutListener) {
            this.onLogoutListener = onLogoutListener;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values. The constructor copies
         * them, so later builder changes don't reach a dialog that is already built.
         */
        public PrivateAppDialog build() {
            PrivateAppDialog dialog = new PrivateAppDialog(context, this);
            return dialog;
        }
    }

    /**
     * Taken from the builder and used to load drawables and resources and to show toasts.
     */
    private Context context;

    private int drawableColor;
    private int submitFillColor;
    private int submitStrokeColor;
    private int submitTextColor;
    private int fillColor;
    private int strokeColor;
    private int passcodeTextColor;
    private int titleColor;

    private PrivateAppType appType;
    private String label;

    @Bind(R.id.container_root)
    ViewGroup rootContainer;

    @Bind(R.id.container_box)
    ViewGroup boxContainer;

    @Bind(R.id.text_view_title)
    TextView titleTextView;

    @Bind(R.id.edit_text_username)
    public EditText userNameEditText;

    @Bind(R.id.edit_text_password)
    public EditText passwordEditText;

    @Bind(R.id.edit_text_passcode)
    public EditText passcodeEditText;

    @Bind(R.id.button_submit)
    Button submitButton;

    @Bind(R.id.image_view_logo)
    ImageView logoImageView;

    @Bind(R.id.btn_event_logout)
    public ImageView eventLogoutImageView;

    @Bind(R.id.image_view_blurry_background)
    public ImageView blurryBackgroundImageView;

    private View.OnClickListener onSubmitListener;
    private View.OnClickListener onLogoutListener;

    /**
     * These getters read fields that are bound in onCreate. Before the dialog is created, the
     * fields are null.
     */
    public String getPasscode() {
        return passcodeEditText.getText().toString();
    }

    public String getPassword() {return passwordEditText.getText().toString();}

    public PrivateAppType getAppType() {
        return appType;
    }

    public String getUserName() {
        return userNameEditText.getText().toString();
    }

    /**
     * Created in onCreate and shared by the password and passcode fields.
     */
    private TextView.OnEditorActionListener editorActionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own backgrounds and the blurred image
        // show instead of the theme's window background.
        super.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Touches outside the dialog don't close it, but back still can, because the dialog stays
        // cancelable.
        super.setCanceledOnTouchOutside(false);
        super.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());

        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in the content that was just inflated.
        setContentView(R.layout.dialog_private_app);
        ButterKnife.bind(this);
        // SRC_IN keeps the drawable's shapes but paints them in drawableColor. The result becomes
        // the box container's background.
        Drawable layerListDrawable = ContextCompat.getDrawable(context,R
                .drawable.background_passcode);
        layerListDrawable.setColorFilter(drawableColor, PorterDuff.Mode.SRC_IN);

        // These casts require the passcode and submit backgrounds in the layout to be
        // GradientDrawables; any other drawable type throws ClassCastException here.
        Drawable drawable = passcodeEditText.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable)drawable;
        int dips = 1;
        Resources r = context.getResources();
        // Converts one dp to pixels and truncates the result. At density 2.0 the stroke is 2 px,
        // and at 1.5 it is 1 px.
        int px = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dips,
                r.getDisplayMetrics()
        );

        gradientDrawable.setStroke(px, strokeColor);
        gradientDrawable.setColor(fillColor);

        Drawable d = submitButton.getBackground();
        GradientDrawable g = (GradientDrawable)d;
        g.setStroke(px, submitStrokeColor);
        g.setColor(submitFillColor);

        // setBackground exists only from Jelly Bean on, so older releases get the same drawables
        // through setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            boxContainer.setBackground(layerListDrawable);
            // The same GradientDrawable instance is set on all three text fields, so they share
            // its state. A change to its colour or stroke shows on each of them.
            passcodeEditText.setBackground(gradientDrawable);
            userNameEditText.setBackground(gradientDrawable);
            passwordEditText.setBackground(gradientDrawable);
            submitButton.setBackground(g);
        } else {
            boxContainer.setBackgroundDrawable(layerListDrawable);
            passcodeEditText.setBackgroundDrawable(gradientDrawable);
            userNameEditText.setBackgroundDrawable(gradientDrawable);
            passwordEditText.setBackgroundDrawable(gradientDrawable);
            submitButton.setBackgroundDrawable(g);
        }

        titleTextView.setTextColor(titleColor);
        submitButton.setTextColor(submitTextColor);
        passcodeEditText.setTextColor(passcodeTextColor);
        userNameEditText.setTextColor(passcodeTextColor);
        passwordEditText.setTextColor(passcodeTextColor);


        // The event logo is fetched asynchronously. When it arrives it fills the blurred
        // background image, not logoImageView. A null URL or a load with no bitmap leaves the
        // background as the layout defines it.
        String logoUrl = AppInfo.getInstance().getLogoUrl();

        if (logoUrl != null) {
            ImageLoader.getInstance().loadImage(logoUrl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage == null) { return; }
                    blurryBackgroundImageView.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });


        }

        // LOGIN shows username and password and hides the passcode field. The two code types keep
        // the layout's field visibility and change only the title and the hint. A null or other
        // type leaves the layout's text and visibility untouched.
        if(appType == PrivateAppType.LOGIN) {
            titleTextView.setText("Please enter your login credentials");
            userNameEditText.setVisibility(View.VISIBLE);
            passwordEditText.setVisibility(View.VISIBLE);
            passcodeEditText.setVisibility(View.GONE);

        } else if(appType == PrivateAppType.USER_PASSCODE) {
            titleTextView.setText("Please enter user access code");
            passcodeEditText.setHint("Access Code");
        } else if(appType == PrivateAppType.PASSCODE) {
            titleTextView.setText("Please enter your access code");
            passcodeEditText.setHint("Access Code");
        }
        // Pressing Done on the keyboard clicks the submit button in code, so it takes the same
        // path as a tap, including the network check in submit. Other actions return false and get
        // the default handling.
        editorActionListener = new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitButton.callOnClick();
                    return true;
                }
                return false;
            }
        };
        passwordEditText.setOnEditorActionListener(editorActionListener);
        passcodeEditText.setOnEditorActionListener(editorActionListener);

        ThemeManager.getInstance().applyLogo(logoImageView);


        // The content fades from 20% to full opacity over 1.5 s, starting 100 ms after the
        // animation is started.
        AlphaAnimation fadeIn = new AlphaAnimation(0.2f, 1.0f);
        fadeIn.setDuration(1500);
        fadeIn.setStartOffset(100);

        rootContainer.startAnimation(fadeIn);


        // The logout button appears only when the feature flag is on. Otherwise it keeps the
        // visibility set in the layout.
        if (FeatureFlags.isEventLogoutEnabled()) {
            eventLogoutImageView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_event_logout)
    public void onEventLogoutCliced(View view) {
        logout(view);
    }

    @OnClick(R.id.button_submit)
    public void onSubmitClicked(View view) {
        submit(view);
    }

    /**
     * The constructor is private, so dialogs come only from the builder. The themed super call
     * uses the context passed in, while the context field is taken from the builder; build passes
     * the builder's own context for both.
     */
    private PrivateAppDialog(Context context, PrivateAppDialogBuilder builder){
        super(context, R.style.MainTheme);
        this.context = builder.context;
        this.drawableColor = builder.drawableColor;
        this.titleColor = builder.titleColor;
        this.strokeColor = builder.strokeColor;
        this.passcodeTextColor = builder.passcodeTextColor;
        this.fillColor = builder.fillColor;
        this.submitFillColor = builder.submitFillColor;
        this.submitTextColor = builder.submitTextColor;
        this.submitStrokeColor = builder.submitStrokeColor;
        this.label = builder.label;
        this.appType = builder.appType;
        this.onSubmitListener = builder.onSubmitListener;
        this.onLogoutListener = builder.onLogoutListener;
    }

    /**
     * With a submit listener, the listener runs only when NetworkUtils reports a network. Without
     * a network, a short toast asks the user to try again and the dialog stays open. Without a
     * listener, the dialog just dismisses, so a listener that is given decides for itself whether
     * to dismiss.
     */
    final void submit(View view) {
        if(onSubmitListener != null) {
            if(NetworkUtils.isNetworkAvailable()) {
                onSubmitListener.onClick(view);
            } else {
                Toast.makeText(context, "Please check your Internet connection and try again.", Toast.LENGTH_SHORT).show();
            }
        } else {
            dismiss();
        }
    }

    /**
     * Works like submit but has no network check: the caller's logout listener runs, or the dialog
     * dismisses when no listener was given.
     */
    private void logout(View view) {
        if(onLogoutListener != null) {
            onLogoutListener.onClick(view);
        } else {
            dismiss();
        }
    }

    /**
     * Lets a caller of dismissAnimated find out when the fade-out ends.
     */
    public interface PrivateAppDialogCallback {
        void onAnimationEnd();
        void onAnimationCancel();
    }

    public void setKeyboardVisible(boolean visible) {
    }

    /**
     * Fades the content out over one second and tells the callback when the fade ends. The dialog
     * itself is not dismissed here, so the caller has to do that. When the dialog isn't showing,
     * nothing happens and the callback is not called.
     */
    public void dismissAnimated(final PrivateAppDialogCallback callback) {
        if (!isShowing()) {
            return;
        }

        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(1000);
        fadeOut.setStartOffset(0);
        fadeOut.setRepeatCount(0);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    callback.onAnimationEnd();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (callback != null) {
                    callback.onAnimationCancel();
                }
            }
        });

        rootContainer.startAnimation(fadeOut);
    }

    /**
     * Checks the fields in a fixed order and returns the first one that has focus, or null if none
     * has focus.
     */
    public View getFocusedField() {
        if (userNameEditText.isFocused()) {
            return userNameEditText;
        } else if (passwordEditText.isFocused()) {
            return passwordEditText;
        } else if (passcodeEditText.isFocused()) {
            return passcodeEditText;
        } else {
            return null;
        }
    }

    public ViewGroup getBoxContainer() {
        return boxContainer;
    }

    /**
     * Slides view vertically with a 500 ms animation to a translationY target of direction times
     * keyboardHeight. A height under 200 px counts as a closed keyboard and moves the view down;
     * larger heights move it up. For example, keyboardHeight 800 gives translationY -800, and 150
     * gives +150. ObjectAnimator animates to an absolute translationY, so repeated calls with the
     * same height don't add up.
     */
    public void adjustForKeyboard(Activity activity, View root, final View view, final int keyboardHeight) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int actualScreenHeight = root.getMeasuredHeight();
        int screenHeight = dm.heightPixels;
        int statusBarHeight = screenHeight - actualScreenHeight;

        boolean closed = keyboardHeight < 200; // smaller heights count as a closed keyboard

        DebugLog.log("PRIVATE_APP_D", "====================");
        actualScreenHeight = screenHeight - statusBarHeight;

        int screenHeightWithKeyboardOffset = actualScreenHeight - keyboardHeight;
        DebugLog.log("PRIVATE_APP_D", "keyboardHeight: " + keyboardHeight);
        DebugLog.log("PRIVATE_APP_D", "actualScreenHeight (minus status bar): " + actualScreenHeight);
        DebugLog.log("PRIVATE_APP_D", "screenHeightWithKeyboardOffset: " + screenHeightWithKeyboardOffset);

        int[] originalPos = new int[2];
        view.getLocationOnScreen(originalPos);
        int originalY = originalPos[1];
        DebugLog.log("PRIVATE_APP_D", "originalY: " + originalY);
        DebugLog.log("PRIVATE_APP_D", "view.getY(): " + view.getY());

        int direction;
        if (closed) {
            direction = 1;
        } else {
            direction = -1; //negative to move the view up
        }
        DebugLog.log("PRIVATE_APP_D", "move by y: " + (screenHeightWithKeyboardOffset / 2 * direction));

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", direction * keyboardHeight);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }
}
