package data.remote.apollo

import app.chat.model.StringsConfiguration

/** The chat's texts (the theme's strings). */
class StringsConfigRepository(val stringsConfiguration: StringsConfiguration)
