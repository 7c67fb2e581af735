package com.norrilio.gevx2016.activity.action;

/**
 * An action of a screen's top bar.
 */
public class ActionItem {
}
