package app.http.okhttp

object OkHttpEngine : b9.j_2<OkHttpEngineConfig> {
    /**
     * Each call builds a new config, then applies the caller's block to it.
     */
    override fun a(block: OkHttpEngineConfig.() -> Unit): b9.b_2 {
        val config = OkHttpEngineConfig()
        block(config)
        return i_2(config)
    }

    /**
     * Any OkHttpEngine is equal to this one, and the fixed hashCode agrees with that.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OkHttpEngine) return false
        return true
    }

    override fun hashCode(): Int = -1133440277

    override fun toString(): String = "OkHttp"
}
