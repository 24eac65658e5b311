package store;

import logging.Logger2;

/**
 * Groups a named MapStore with its logger and a close operation.
 */
public interface StoreHolder {
    String name();

    MapStore store();

    Logger2 logger();

    void close();
}
