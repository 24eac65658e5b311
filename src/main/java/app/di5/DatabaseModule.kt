/*
 * Declares the Koin module that supplies DbQueries as a single DatabaseInitializer built on the
 * app's AppDatabase.
 */
package app.di5

import app.database.DbQueries
import group.sunfinance.app.db.AppDatabase
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val databaseModule: Module = module {
    single<DbQueries> { createDatabase(this, it) }
}

/**
 * AppDatabase must already be registered in Koin.
 */
private fun createDatabase(scope: Scope, it: ParametersHolder): DbQueries {
    return DatabaseInitializer(scope.get<AppDatabase>())
}
