/*
 * Builds, without sending, the multipart POST that uploads a chat attachment with its conversation
 * and instance ids to the REST URL of the configured chat host.
 */
package upload

import app.chat.model.MimeType
import chatapi.NetworkUtils
import java.io.File
import local.ConfigurationDataSource
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MediaType.Companion.toMediaType

/** POSTs the file as multipart form data to https://{chatHost}/rest; the answer carries its fileId. */
class FileUploaderImpl(
    val okHttpClient: OkHttpClient,
    private val configurationDataSource: ConfigurationDataSource,
    private val networkUtils: NetworkUtils,
) : FileUploader {

    /**
     * The title becomes the file part's filename and mimeType.value its Content-Type; toMediaType
     * throws if that value cannot be parsed.
     */
    fun createRequest(conversationId: String, instanceId: String, mimeType: MimeType, file: File, title: String): Request {
        // With no stored configuration or chat host the call fails here, before any body is built.
        val chatHost = configurationDataSource.getConfiguration()?.chatHost ?: throw app.chat.error.MissingDataException()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("conversationId", conversationId)
            .addFormDataPart("instanceId", instanceId)
            .addFormDataPart("file", title, file.asRequestBody(mimeType.value.toMediaType()))
            .build()
        return Request.Builder().url(networkUtils.restUrl(chatHost)).post(body).build()
    }
}
