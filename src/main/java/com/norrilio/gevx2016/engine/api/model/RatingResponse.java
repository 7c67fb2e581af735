package com.norrilio.gevx2016.engine.api.model;

import java.util.List;

/**
 * A rating given to a session or speaker: stars, comment and the chosen "tell us more" tags;
 * cached in prefs "ratings" by the rated id.
 */
public class RatingResponse {
    public Integer rating;
    public String comment;
    public List<String> tags;
}
