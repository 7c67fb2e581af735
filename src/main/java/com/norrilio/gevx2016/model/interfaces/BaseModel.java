package com.norrilio.gevx2016.model.interfaces;

/**
 * Marks the app's data models.
 */
public interface BaseModel {
}
