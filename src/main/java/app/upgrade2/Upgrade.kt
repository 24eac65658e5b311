package app.upgrade2

/** Marker for the upgrade routes. */
interface Upgrade
