package app.http.multipart

import r9.H_2
import r9.K_2
import r9.g_2
import r9.i_2
import app.http.content.d_2

class FormDataPart(private val formData: K_2) : d_2.a_2() {
    /**
     * Encoded once at construction, so the reported length always matches the returned bytes.
     */
    private val bytes: ByteArray = I9.g_2.d(H_2.c(formData))
    private val contentLength: Long = bytes.size.toLong()
    private val contentType: g_2 = i_2.b(g_2.a_2.a.b(), na.d_2.b)

    override fun a(): Long = contentLength
    override fun b(): g_2 = contentType
    override fun e(): ByteArray = bytes
}
