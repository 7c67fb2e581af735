package com.norrilio.gevx2016.common;

import javax.inject.Inject;

/**
 * Injected into the people pager as a field; it carries no members.
 */
public class CommonAdapter {

    @Inject
    public CommonAdapter() {
    }
}
