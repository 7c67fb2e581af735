package com.norrilio.gevx2016.di.component;

/**
 * Builds a fragment's component from the module (the app component) of its host screen.
 */
public final class ComponentHolder {
    private ComponentHolder() {
    }

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    public static final class ComponentBuilder {
        private ComponentRegistry module;

        public ComponentBuilder activityModule(ComponentRegistry module) {
            this.module = module;
            return this;
        }

        public FragmentComponent build() {
            return new FragmentComponent(module);
        }
    }
}
