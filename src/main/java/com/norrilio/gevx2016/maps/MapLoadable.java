/*
 * Contract for starting a maps load and clearing the cached maps.
 */
package com.norrilio.gevx2016.maps;

public interface MapLoadable {

    void loadMaps();

    void clearCache();
}
