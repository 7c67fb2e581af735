package com.norrilio.gevx2016.network.api;

/**
 * Injected into JobDispatcher, whose jobs make the API calls themselves; it holds nothing.
 */
public class ApiRepository {
}
