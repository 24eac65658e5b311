package provider

/** Gives access to the app's database (app.db.AppDatabaseHolder). */
interface DatabaseProvider
