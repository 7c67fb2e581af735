/*
 * Edits the session user's profile. onCreate injects dependencies, binds views, records a screen
 * view, fills the fields from UserSession and attaches one text watcher to the editable fields.
 * Save copies those fields into a new User and passes it to the JobDispatcher under a
 * non-cancelable progress dialog; an avatar is picked from the gallery with request code 1, its
 * path is resolved by ImagePathResolver into a callback, and uploadAvatar checks and sends a file
 * path. Results arrive as Otto bus events, received only between onResume and onPause, and are
 * handled by runnables run on the UI thread. Back asks for confirmation while hasUnsavedChanges is
 * set.
 */
package com.norrilio.gevx2016.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.model.ErrorResponseWrapper;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.model.UserResponseWrapper;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;
import com.norrilio.gevx2016.util.ImagePathResolver;
import com.norrilio.gevx2016.util.PermissionUtils;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class ProfileActivity extends BaseActivity {

  @Bind(R.id.toolbar)
  View mToolBar;
  @Bind(R.id.toolbarLogo)
  ImageView toolbarLogo;
  @Bind(R.id.btn_back)
  ImageView backBtn;
  @Bind(R.id.avatar)
  ImageView avatar;
  @Bind(R.id.firstname)
  EditText firstname;
  @Bind(R.id.lastname)
  EditText lastname;
  @Bind(R.id.position)
  EditText position;
  @Bind(R.id.company)
  EditText company;
  @Bind(R.id.phone)
  EditText phone;
  @Bind(R.id.profile)
  EditText profile;
  @Bind(R.id.email)
  EditText email;
  @Bind(R.id.btn_save)
  ImageView save;

  @Inject UserSession userSession;

  @Inject com.squareup.otto.Bus eventBus4;

  @Inject AnalyticsTracker analyticsTracker;
  /**
   * Receives the profile update (updateUser) and avatar upload (createLead) requests.
   */
  @Inject JobDispatcher profilePresenter;

  @Bind(R.id.profile_resource_header)
  ActigageResourceHeaderView actigageResourceHeaderView;
  /**
   * Created by showProgressDialog, so null until save is first pressed; uploadAvatar checks for
   * that.
   */
  ProgressDialog progressDialog;
  /**
   * The image resolved when permission request 2000 is granted.
   */
  Uri imageUri;
  String pendingAvatarPath = "";
  /**
   * Decides whether back asks for confirmation; onAvatarUploaded clears it.
   */
  boolean hasUnsavedChanges = false;
  /**
   * Set only by populateFields when the session has a user; save and avatar upload read its id.
   */
  private User currentUser;
  /**
   * One watcher instance serves all six editable fields.
   */
  private TextWatcher textWatcher = new ProfileTextWatcher(this);

  /**
   * Receives the resolved file path both after a gallery pick and after the permission grant.
   */
  private ImagePathResolver.OnPathResolvedListener avatarSelectionCallback =
      new ProfileImagePickerCallback(this);

  /**
   * Reports RESULT_CANCELED with an empty intent, then replaces the exit animation so the screen
   * slides down.
   */
  final void closeScreen() {
    Intent intent = new Intent();
    setResult(RESULT_CANCELED, intent);
    this.finish();
    this.overridePendingTransition(R.anim.stay, R.anim.slide_down);
  }

  /**
   * The disabled email field is not watched.
   */
  private void bindTextWatchers() {
    firstname.addTextChangedListener(textWatcher);
    lastname.addTextChangedListener(textWatcher);
    position.addTextChangedListener(textWatcher);
    company.addTextChangedListener(textWatcher);
    phone.addTextChangedListener(textWatcher);
    profile.addTextChangedListener(textWatcher);
  }

  /**
   * Email is always read-only; null text fields show as empty and a null avatar falls back to the
   * default image. Without a session user nothing is filled and no permission check is made.
   */
  private void populateFields() {
    email.setEnabled(false);
    if (userSession.hasUser()) {
      currentUser = userSession.getUser();

      if (null != currentUser.getAvatar()) {
        ImageLoader.getInstance().displayImage(currentUser.getAvatar(), avatar);
      } else {
        avatar.setImageResource(R.mipmap.profile_default);
      }

      firstname.setText(currentUser.getFirstName() == null ? ""
          : currentUser.getFirstName());

      lastname.setText(currentUser.getLastName() == null ? ""
          : currentUser.getLastName());

      position.setText(
          currentUser.getJobTitle() == null ? "" : currentUser.getJobTitle());

      company.setText(
          currentUser.getCompany() == null ? "" : currentUser.getCompany());

      phone.setText(currentUser.getContactNumber() == null ? ""
          : currentUser.getContactNumber());

      profile.setText(currentUser.getProfile() == null ? ""
          : currentUser.getProfile());

      email.setText(currentUser.getEmail());

      PermissionUtils.checkPermissions(ProfileActivity.this);
    }
  }

  /**
   * A new dialog is made on each call; it is non-cancelable, so only a dismiss call closes it.
   */
  private void showProgressDialog() {
    progressDialog = new ProgressDialog(ProfileActivity.this);
    progressDialog.setMessage(
        ProfileActivity.this.getString(R.string.label_update_profile));
    progressDialog.setIndeterminate(true);
    progressDialog.setCancelable(false);
    progressDialog.setOnCancelListener(null);
    progressDialog.show();
  }

  // Avatars larger than 5120 KB are rejected.
  private boolean isAvatarTooLarge(String filePath) {
    File file = new File(filePath);
    long fileSize = file.length();
    // Size is counted in whole kilobytes rounded down: 5,242,880 bytes gives 5120 and passes,
    // while 6,000,000 bytes gives 5859 and is rejected.
    return fileSize / 1024L > 5120L;
  }

  /**
   * Persists the new avatar path, clears the pending state and closes the screen. progressDialog
   * must already exist here.
   */
  void onAvatarUploaded(String filePath) {
    // The chosen local file path itself is stored as the avatar and saved to the session.
    currentUser.setAvatar(filePath);
    userSession.saveUser(currentUser);
    pendingAvatarPath = "";
    hasUnsavedChanges = false;
    progressDialog.dismiss();
    Toast.makeText(ProfileActivity.this,
        getString(R.string.message_update_profile_success), Toast.LENGTH_SHORT)
        .show();
    finish();
  }

  /**
   * A null path or an oversized file only shows a toast; otherwise the progress message switches
   * to the avatar text if a dialog exists, and the upload is requested for the current user's id.
   */
  void uploadAvatar(String filePath) {

    if (filePath == null) {
      Toast.makeText(ProfileActivity.this,
          getString(R.string.message_avatar_selected_not_found),
          Toast.LENGTH_SHORT).show();
    } else {
      if (isAvatarTooLarge(filePath)) {
        Toast.makeText(ProfileActivity.this,
            getString(R.string.message_avatar_too_large), Toast.LENGTH_SHORT)
            .show();
      } else {
        if (!ValidationUtils.isNull(progressDialog)) {
          progressDialog.setMessage(
              getString(R.string.label_update_avatar));
        }
        profilePresenter.createLead(currentUser.getId(), filePath);
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request code 1 matches onAvatarBtnClick; cancelled or failed picks are ignored.
    if (requestCode == 1
        && resultCode == RESULT_OK) {
      ImagePathResolver.resolvePath(ProfileActivity.this, data.getData(),
          avatarSelectionCallback);
    }
  }

  @OnClick(R.id.avatar_btn)
  public void onAvatarBtnClick(View view) {
    // Below API 19 a chooser over any image content is shown; from 19 on, the media store's
    // external images are picked directly.
    if (Build.VERSION.SDK_INT < 19) {
      Intent intent = new Intent();
      intent.setType("image/*");
      intent.setAction(Intent.ACTION_GET_CONTENT);
      startActivityForResult(Intent.createChooser(intent, "Select Avatar"),
          1);
    } else { // For latest versions API LEVEL 19+
      Intent intentFromGallery = new Intent(Intent.ACTION_PICK,
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      startActivityForResult(intentFromGallery,
          1);
    }
  }

  @Override
  public void onBackPressed() {
    // Yes runs ProfileDialogClickListener; No only closes the dialog.
    if (hasUnsavedChanges) {
      new AlertDialog.Builder(ProfileActivity.this)
          .setMessage(getString(R.string.message_profile_confirm))
          .setPositiveButton(android.R.string.yes,
              new ProfileDialogClickListener(this))
          .setNegativeButton(android.R.string.no, null).show();
    } else {
      closeScreen();
    }
  }

  @OnClick(R.id.btn_save)
  public void onBtnSaveClick(View view) {

    // The new User carries just the six editable fields; email and avatar are left out and the id
    // goes separately.
    User user = new User();
    user.setFirstName(firstname.getText().toString());
    user.setLastName(lastname.getText().toString());
    user.setJobTitle(position.getText().toString());
    user.setCompany(company.getText().toString());
    user.setContactNumber(phone.getText().toString());
    user.setProfile(profile.getText().toString());

    hideKeyboard();
    showProgressDialog();
    profilePresenter.updateUser(currentUser.getId(), user);
  }

  @Override
  protected View getPrimaryView() {
    return null;
  }

  @Override
  protected View getSecondaryView() {
    return null;
  }

  @Override
  protected boolean isPrivateAppEnabled() {
    return true;
  }

  @Override
  protected void refreshContent() {

  }

  @Override
  protected SimplePersonInfoView getChatPersonView() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection comes before anything reads the trackers or dispatcher, and ButterKnife.bind comes
    // after setContentView so the bound ids exist.
    getScreenComponent().inject(this);
    setContentView(R.layout.activity_profile);
    ButterKnife.bind(this);
    Analytics.trackScreen(analyticsTracker.getScreenTracker(), "EditProfile",
        null);
    Analytics.trackEvent(analyticsTracker.getEventTracker(),
        analyticsTracker.getEventContext(),
        AnalyticsEventType.SCREEN_VIEW,
        "EditProfile", null);

    addTopNavIcon(backBtn);
    addTopNavIcon(save);

    backBtn.setVisibility(View.VISIBLE);
    backBtn.setOnClickListener(new ProfileBackClickListener(this));
    actigageResourceHeaderView.setHeader(ThemeManager.getThemeColor(),
        getString(R.string.profile_setting_header));
    // Fields are filled before the watchers attach, so filling them does not run the watcher.
    populateFields();
    bindTextWatchers();
  }

  @Override
  protected List<ColoredView> getMenuItems() {
    return null;
  }

  /**
   * Otto calls subscribers on the posting thread, so the handling is moved to the UI thread.
   */
  @com.squareup.otto.Subscribe
  public void onErrorResponseEvent(ErrorResponseWrapper event) {
    this.runOnUiThread(new ProfileErrorResultRunnable(this, event));
  }

  /**
   * Unregistered here and registered in onResume, so results posted while the screen is paused are
   * not delivered to it.
   */
  @Override
  protected void onPause() {
    super.onPause();
    eventBus4.unregister(this);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
      String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Both branches break the loop, so only the first grant result counts: denied shows a toast,
    // granted resolves imageUri; an empty result array does nothing.
    switch (requestCode) {
      case 2000: {
        for (int permissionResult : grantResults) {
          if (permissionResult == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(ProfileActivity.this,
                "Permission denied. Unable to access image gallery.",
                Toast.LENGTH_SHORT).show();
            break;
          } else if (permissionResult == PackageManager.PERMISSION_GRANTED) {
            ImagePathResolver.resolvePath(ProfileActivity.this,
                imageUri, avatarSelectionCallback);
            break;
          }
        }
        break;
      }

    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    eventBus4.register(this);
  }

  @Override
  protected View getTopNavBar() {
    return mToolBar;
  }

  @Override
  protected ImageView getNavImage() {
    return toolbarLogo;
  }

  /**
   * Copies the six editable fields onto the session user, keeping its id, email and avatar, then
   * saves it.
   */
  void applyUserChanges(User user) {
    currentUser.setFirstName(user.getFirstName());
    currentUser.setLastName(user.getLastName());
    currentUser.setJobTitle(user.getJobTitle());
    currentUser.setCompany(user.getCompany());
    currentUser.setProfile(user.getProfile());
    currentUser.setContactNumber(user.getContactNumber());
    userSession.saveUser(currentUser);
  }

  @Override
  public View getDrawer() {
    return null;
  }

  @com.squareup.otto.Subscribe
  public void onUpdateProfileEvent(UserResponseWrapper event) {
    this.runOnUiThread(new ProfileUpdateResultRunnable(this, event));
  }
}
