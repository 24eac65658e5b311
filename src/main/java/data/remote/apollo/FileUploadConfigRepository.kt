package data.remote.apollo

import app.chat.model.FileUploadConfiguration

/** Whether and which attachments the user may send (the theme's supported file types). */
class FileUploadConfigRepository(val fileSettings: FileUploadConfiguration)
