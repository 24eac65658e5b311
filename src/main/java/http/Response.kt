package http

/** The HTTP response an app.errors.HttpException keeps with it. */
class Response
