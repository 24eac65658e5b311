package app.config

import app.chat.log.ColorSource
import app.chat.log.FileTypeSource
import app.chat.log.StringSource
import app.chat.model.ColorsConfiguration
import app.chat.model.FileUploadConfiguration
import app.chat.model.StringsConfiguration

/** Builds the chat's texts, colours and allowed attachment types (ThemeProvider gives the defaults). */
interface ConfigurationProvider {
    fun buildStrings(stringSource: StringSource): StringsConfiguration
    fun buildColors(colorSource: ColorSource): ColorsConfiguration
    fun supportedFileTypes(fileTypeSource: FileTypeSource): FileUploadConfiguration
}
