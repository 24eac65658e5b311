package app.auth

/** The sign-in steps in order; the screen slides forward when the ordinal grows. */
enum class ClientAuthStep { Welcome, MobileInput, PinInput }
