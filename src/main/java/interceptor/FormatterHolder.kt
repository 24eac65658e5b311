package interceptor

import session.SessionDataProvider

/** Holds the chat's session provider; app/di7/FormatterProvider builds it. */
class FormatterHolder(val sessionDataProvider: SessionDataProvider)
