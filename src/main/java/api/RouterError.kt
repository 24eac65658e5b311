package api

/** One error a router call reports (app.errors.RouterErrorsException). */
class RouterError(val message: String?)
