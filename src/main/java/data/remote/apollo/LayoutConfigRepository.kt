package data.remote.apollo

import app.chat.model.LayoutConfiguration

/** How operators' names and avatars show in the chat; the defaults unless the app sets others. */
class LayoutConfigRepository(val layoutConfiguration: LayoutConfiguration = LayoutConfiguration.DEFAULT)
