package com.norrilio.gevx2016.fragment;

import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.injection.InjectableFragment;

import javax.inject.Provider;

/**
 * Sets the theme manager that every fragment injector passes on; the other base fields are
 * assigned by the injectors themselves.
 */
public final class FragmentInjector {
    private FragmentInjector() {
    }

    public static void injectThemeManager(BaseFragment instance, Provider<ThemeManager> themeManagerProvider) {
        instance.themeManager = themeManagerProvider.get();
    }

    public static void injectTheme(BaseFragment instance, Provider<ThemeManager> themeManagerProvider) {
        injectThemeManager(instance, themeManagerProvider);
    }

    public static void inject(BaseFragment instance, Provider<ThemeManager> themeManagerProvider) {
        injectThemeManager(instance, themeManagerProvider);
    }

    public static void inject(InjectableFragment instance, Provider<ThemeManager> themeManagerProvider) {
        instance.themeManager = themeManagerProvider.get();
    }
}
