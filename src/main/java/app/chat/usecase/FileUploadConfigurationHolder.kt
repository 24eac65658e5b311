/*
 * Exposes the injected file upload configuration repository as a public property and adds nothing
 * else.
 */
package app.chat.usecase

import data.remote.apollo.FileUploadConfigRepository
import javax.inject.Inject

class FileUploadConfigurationHolder @Inject constructor(val fileUploadConfigurationRepository: FileUploadConfigRepository) {

}
