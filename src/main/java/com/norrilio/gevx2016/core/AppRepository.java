package com.norrilio.gevx2016.core;

/**
 * Injected into SessionDetailFragment, which loads through its other repositories; it holds
 * nothing.
 */
public class AppRepository {
}
