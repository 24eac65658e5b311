package app.database

/** The app's database jobs outside the DAOs. */
interface DbQueries {
    suspend fun initialize()

    /** Drops the data of the user who was signed in before. */
    suspend fun clearUserData()
}
