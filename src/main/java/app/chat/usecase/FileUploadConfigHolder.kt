/*
 * Holds a FileUploadConfigRepository in a read-only public property and adds no behavior.
 */
package app.chat.usecase

import data.remote.apollo.FileUploadConfigRepository

class FileUploadConfigHolder(val fileUploadConfigurationRepository: FileUploadConfigRepository)
