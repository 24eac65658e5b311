package app.policy

/** Whether a use case changes data (Command) or only reads it (Query). */
enum class UseCasePolicy { Command, Query }
