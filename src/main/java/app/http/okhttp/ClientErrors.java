package app.http.okhttp;

import L9.a_2;

public abstract class ClientErrors {
    public static final a_2 clientFailure() {
        return CLIENT_FAILURE;
    }

    /**
     * One shared a_2 value. clientFailure() returns this same object on every call.
     */
    private static final a_2 CLIENT_FAILURE = new a_2(
        a_2.a_3.INTERNAL_ERROR,
        "Client failure"
    );

    public static final boolean isAbnormalClose(a_2 error) {
        return ClientErrors.isClosedAbnormally(error);
    }

    /**
     * A code that a_2.a_3.x.a cannot map (null) counts as an abnormal close, the same as
     * CLOSED_ABNORMALLY.
     */
    private static final boolean isClosedAbnormally(a_2 error) {
        a_2.a_3 statusCode = a_2.a_3.x.a(error.a());

        return statusCode == null || statusCode == a_2.a_3.CLOSED_ABNORMALLY;
    }
}
