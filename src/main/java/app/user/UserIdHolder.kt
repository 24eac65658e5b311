package app.user

/** The signed-in user's id (the username) while a session exists, else null. */
object UserIdHolder {
    @Volatile
    private var id: String? = null

    val userId: String? get() = id

    fun setUserId(userId: String?) {
        id = userId
    }
}
