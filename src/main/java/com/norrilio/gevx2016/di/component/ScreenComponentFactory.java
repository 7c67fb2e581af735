package com.norrilio.gevx2016.di.component;

/**
 * Builds the component of one screen on top of the app component.
 */
public final class ScreenComponentFactory {
    private ScreenComponentFactory() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ComponentRegistry appComponent;

        public Builder setAppComponent(ComponentRegistry appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public ScreenComponent build() {
            return new ScreenComponent(appComponent);
        }
    }
}
