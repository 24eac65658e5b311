package reporter

/** Reports errors outside the app (registered under the name "imeiProcessor"). */
interface ErrorReporter
