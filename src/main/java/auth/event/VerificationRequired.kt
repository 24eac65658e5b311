package auth.event

/** Asks the navigation for the PIN check; [isInitial] replaces the back stack. */
data class VerificationRequired(val isInitial: Boolean)
