package local

import app.chat.model.ColorsConfiguration

/** The chat's colours as the app set them; in memory only, like ConfigurationDataSource. */
class ColorsConfigurationLocalDataSource(var colorsConfiguration: ColorsConfiguration? = null)
