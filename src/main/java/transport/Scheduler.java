package transport;

import U4.k_2;

import W4.i_2;
import W4.p_2;

public interface Scheduler {
    /**
     * The outcome is reported through callback. The method itself returns nothing.
     */
    void schedule(p_2 transportContext, i_2 event, k_2 callback);
}
