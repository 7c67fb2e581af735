/*
 * View contract for showing or hiding a loading indicator.
 */
package com.norrilio.gevx2016.mvp;

public interface LoadingView
{
    void setLoading(boolean loading);
}
