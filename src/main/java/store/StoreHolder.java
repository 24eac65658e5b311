/*
 * Bundles a named MapStore with a Kermit Logger and a close method.
 */
package store;

import co.touchlab.kermit.Logger;

public interface StoreHolder {
    String name();

    MapStore store();

    Logger logger();

    void close();
}
