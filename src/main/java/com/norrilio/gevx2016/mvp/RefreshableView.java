/*
 * View contract for turning a refresh indicator on or off.
 */
package com.norrilio.gevx2016.mvp;

public interface RefreshableView
{
    void setRefreshing(boolean refreshing);
}
