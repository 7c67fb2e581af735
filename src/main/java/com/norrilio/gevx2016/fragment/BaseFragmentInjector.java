package com.norrilio.gevx2016.fragment;

import com.norrilio.gevx2016.common.ThemeManager;

import javax.inject.Provider;

/**
 * Base-class part of the injectors of fragments outside this package.
 */
public final class BaseFragmentInjector {
    private BaseFragmentInjector() {
    }

    public static void injectThemeManager(BaseFragment instance, Provider<ThemeManager> themeManagerProvider) {
        FragmentInjector.injectThemeManager(instance, themeManagerProvider);
    }
}
