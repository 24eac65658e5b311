package session

/** The port the session's data access is reached through. */
interface DaoPort
