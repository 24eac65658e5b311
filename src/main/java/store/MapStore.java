/*
 * Store contract exchanging untyped Map values; implementations define how load, snapshot and
 * clear behave.
 */
package store;

import java.util.Map;

public interface MapStore {
    void load(Map map);

    Map snapshot();

    void clear();
}
