package storage

/** The bearer tokens the HTTP client keeps in memory. */
interface BearerTokenStorage {
    fun clear()
}
