package closeables;

import P9.g_2;

import f0.N_2;

public abstract class Closeables {
    public static final void closeWithSuppressed(AutoCloseable closeable, Throwable cause) {
        // A null closeable is a no-op.
        if (closeable == null) {
            return;
        }

        if (cause == null) {
            N_2.a(closeable);
            return;
        }

        // When a cause exists, a close failure is handed to g_2.a with that cause instead of being
        // thrown.
        try {
            N_2.a(closeable);
        } catch (Throwable e) {
            g_2.a(cause, e);
        }
    }
}
