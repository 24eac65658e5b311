package app.state2

/** The value type of compose/events' events local (nothing provides or reads it). */
interface GenericFileItem
