package com.norrilio.gevx2016.database.dao;

import com.norrilio.gevx2016.model.FeaturedItem;

import java.util.List;

/**
 * Data access for the featured table; FeaturedDao is Room's implementation.
 */
public interface FeaturedItemDao {

    void deleteAll();

    void insert(FeaturedItem featuredItem);

    List<FeaturedItem> getAll();

    FeaturedItem getById(String id);
}
