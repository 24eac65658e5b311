package app.http.okhttp;

import io.ktor.websocket.CloseReason;

public abstract class ClientErrors {
    public static final CloseReason clientFailure() {
        return CLIENT_FAILURE;
    }

    /**
     * One shared CloseReason value. clientFailure() returns this same object on every call.
     */
    private static final CloseReason CLIENT_FAILURE = new CloseReason(
        CloseReason.Codes.INTERNAL_ERROR,
        "Client failure"
    );

    public static final boolean isAbnormalClose(CloseReason error) {
        return ClientErrors.isClosedAbnormally(error);
    }

    /**
     * A code that CloseReason.Codes.byCode cannot map (null) counts as an abnormal close, the same as
     * CLOSED_ABNORMALLY.
     */
    private static final boolean isClosedAbnormally(CloseReason error) {
        CloseReason.Codes statusCode = CloseReason.Codes.Companion.byCode(error.getCode());

        return statusCode == null || statusCode == CloseReason.Codes.CLOSED_ABNORMALLY;
    }
}
