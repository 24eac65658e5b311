package closeables;

import kotlin.ExceptionsKt;

public abstract class Closeables {
    public static final void closeWithSuppressed(AutoCloseable closeable, Throwable cause) throws Exception {
        // A null closeable is a no-op.
        if (closeable == null) {
            return;
        }

        if (cause == null) {
            closeable.close();
            return;
        }

        // When a cause exists, a close failure is handed to addSuppressed on that cause instead of being
        // thrown.
        try {
            closeable.close();
        } catch (Throwable e) {
            ExceptionsKt.addSuppressed(cause, e);
        }
    }
}
