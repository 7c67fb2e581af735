package com.norrilio.gevx2016;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.di.component.ComponentRegistry;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app: sets up the app context, prefs, the image loader and the person placeholders, and holds
 * the app component. It also counts activity pauses and resumes.
 */
public class ActigageApplication extends Application {

    public static ActigageApplication instance;
    public static Context appContext;

    /** Square placeholder of speakers' photos, under the names its callers use. */
    public static Drawable speakerPlaceholder;
    public static Drawable defaultNormalDrawable;
    public static Drawable speakerImageOption;
    /** Round placeholder of attendees' photos, under the names its callers use. */
    public static Drawable personPlaceholder;
    public static Drawable attendeePlaceholder;
    public static Drawable defaultCircularDrawable;
    public static Drawable attendeeImageOption;

    private static int resumedCount;
    private static int pausedCount;

    private ComponentRegistry appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // AppInfo first: PrefsWrapper's setters read the context from it.
        AppInfo.init(this);
        PrefsWrapper.init(this);

        speakerPlaceholder = ContextCompat.getDrawable(this, R.drawable.placeholder_speaker);
        defaultNormalDrawable = speakerPlaceholder;
        speakerImageOption = speakerPlaceholder;
        personPlaceholder = ContextCompat.getDrawable(this, R.drawable.placeholder_attendee);
        attendeePlaceholder = personPlaceholder;
        defaultCircularDrawable = personPlaceholder;
        attendeeImageOption = personPlaceholder;

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .memoryCacheSizePercentage(15)
                .diskCacheSize(50 * 1024 * 1024)
                .defaultDisplayImageOptions(options)
                .build());

        appComponent = new ComponentRegistry(this);
    }

    public ComponentRegistry getAppComponent() {
        return appComponent;
    }

    public static void onActivityResumed() {
        resumedCount++;
    }

    public static void onActivityPaused() {
        pausedCount++;
    }
}
