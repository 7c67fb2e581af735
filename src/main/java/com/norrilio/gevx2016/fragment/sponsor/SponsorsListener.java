package com.norrilio.gevx2016.fragment.sponsor;

/**
 * Marks the host of the sponsor screens and banner (MainActivity).
 */
public interface SponsorsListener {
}
