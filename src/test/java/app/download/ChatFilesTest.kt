/*
 * Runs the chat screen under Robolectric against a StubServer seeded with a conversation. The
 * tests cover attaching and the size limit, downloading and opening a file, image loading and the
 * gallery, video playback with a browser fallback, and DownloadManager edge cases. Before each
 * test, start builds a new server, puts a new AppContainer and configuration into the process-wide
 * SdkFacade, registers the Picked provider, and adds the chat fragment. It then waits until the
 * history holds a file row. Tests poll with await and until, which run pending downloads and idle
 * the main looper until a condition holds or 30 seconds pass. Afterwards, stop clears the
 * container's subscriptions and stops the server.
 */
package app.download

import ai.priledex.R
import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.database.Cursor
import app.chat.model.DownloadError
import app.chat.model.DownloadResult
import app.chat.model.FileDownloadData
import app.chat.model.MimeType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.chat.holder.MessageStore.Companion.getMessages
import app.chat.log.SdkConfiguration
import app.chat.model.FileMessage
import app.chat.model.MessageAuthor
import app.chat.model.MessageStatus as StoredStatus
import app.chat.log.SdkFacade
import app.chat.log.UserIdentity
import app.chat.gallery.GalleryDialogFragment
import app.chat5.ChatFragment
import app.di7.AppContainer
import binding.ChatBinding
import chat.message.ChatItem
import chat.message.CustomerAuthor
import chat.message.FileDownloadStatus
import chat.message.GenericFile
import chat.message.ImageFile
import chat.message.MediaTemplate
import chat.message.MessageStatus
import chat.message.Video
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stub.download.DownloadManagerStandIn
import stub.download.DownloadStandIn
import stub.server.StubServer
import stub.server.loadSeed

/**
 * The bytes served for every picked document, and also the content of the file stored by the
 * download test. They start with "%PDF", which the viewer test checks.
 */
private val PICKED = "%PDF-1.4 picked".toByteArray()

/** The chat's files (attach and upload, download and open, image, video) from the chat screen, against the stand-in chat server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [DownloadManagerStandIn::class])
class ChatFilesTest {
    private lateinit var server: StubServer
    private lateinit var activity: FragmentActivity
    private lateinit var fragment: ChatFragment
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        val seed = loadSeed(null)
        // The TLS key store path is in a new temp directory for each test.
        server = StubServer.start(0, 0, keyStorePath = Files.createTempDirectory("chat").resolve("tls.p12"), seed = seed)
        server.trustInThisJvm()
        // SdkFacade is shared across the process. So in every test, the application, a new
        // container and a configuration for this server's chat host with an anonymous user are set
        // before any fragment is created.
        SdkFacade.initialize(app)
        SdkFacade.dependencies = AppContainer(app) // a fresh container for this test's application
        SdkFacade.setConfiguration(SdkConfiguration.Builder().setInstanceId(seed.chat.instanceId)
            .setAuthenticationType(UserIdentity.Anonymous).setChatHost(server.chatHost).build())
        DownloadStandIn.start()
        coil.Coil.reset() // the app-wide image loader is made once per process, and each test has its own application
        Robolectric.buildContentProvider(Picked::class.java).create("picked")
        shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.parse("content://picked/note.pdf")) { PICKED.inputStream() }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = SdkFacade.createFragment() as ChatFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Every test starts with the seeded history shown, including at least one GenericFile row.
        until("history") { rows().any { it is GenericFile } }
    }

    @After
    fun stop() {
        // The container stays reachable through SdkFacade after the test, so its subscriptions are
        // cleared here.
        SdkFacade.dependencies.subscriptionManager.clear()
        server.stop()
    }

    private fun rows() = fragment.chatAdapter.currentList

    // Reads the current session's id on the test thread, blocking until it loads.
    private val conversationId get() = runBlocking { SdkFacade.dependencies.sessionDataProvider.loadSession().sessionId }

    /** Runs the main looper and the device's download service until [value] gives non-null. */
    private fun <T> await(what: String, value: () -> T?): T {
        // Each pass runs pending downloads, then idles the main looper, then reads the value. The
        // deadline check comes after the read, so a value that is ready on the last pass still
        // wins. Passes are 50 ms apart.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            DownloadStandIn.runPending(app)
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(50)
        }
    }

    // Fits a Boolean check into await: Unit when the condition holds, null otherwise.
    private fun until(what: String, condition: () -> Boolean): Unit = await(what) { Unit.takeIf { condition() } }

    /** The first row matching [match], scrolled into sight. */
    private fun row(match: (ChatItem) -> Boolean): View {
        val list = (fragment.binding as ChatBinding).list
        val index = rows().indexOfFirst(match)
        // The RecyclerView binds only rows near the screen, so it scrolls first and then waits
        // until the holder at that position has been laid out.
        list.scrollToPosition(index)
        return await("row $index on screen") { list.findViewHolderForAdapterPosition(index)?.itemView }
    }

    @Test
    fun aSmallAttachmentIsUploadedAndSent_aTooLargeOneShowsTheToast() {
        fun pick(name: String) {
            (fragment.binding as ChatBinding).chatInput.findViewById<View>(R.id.pickAttachmentButton)!!.performClick()
            val picker = await("the document picker") { shadowOf(activity).nextStartedActivityForResult }
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://picked/$name")))
        }
        // Counts the server's messages in this conversation whose text says that the named file
        // was received.
        fun answers(name: String) = server.conversationMessages(conversationId).count { "Received your file $name" in it.toString() }

        pick("note.pdf")
        // The stored status: the row shows it only while the file is the newest message, up to the operator's answer.
        until("the file sent") { SdkFacade.dependencies.chatProcessor.messagesHolder.getMessages()
            .any { it is FileMessage && it.author == MessageAuthor && it.messageStatus == StoredStatus.DELIVERED } }
        // Exactly one answer, so the small file went up once.
        until("the operator's answer") { answers("note.pdf") == 1 }

        // Picked reports big.pdf as 9,000,000 bytes.
        pick("big.pdf")
        until("the too-large toast") { ShadowToast.getLatestToast() != null }
        assertEquals(fragment.chatStrings.value.attachmentFileMaxSizeExceededErrorMessage, ShadowToast.getTextOfLatestToast())
        // Gives a wrongly started upload half a second to reach the server before checking that
        // nothing was received.
        Thread.sleep(500)
        assertEquals(0, answers("big.pdf"))
    }

    @Test
    fun aDownloadedFileOpensInTheViewerByItsContentUri() {
        // Looked up again on each call, so the status check sees the list's latest item for the
        // file.
        fun terms() = rows().single { it is GenericFile && it.fileId == "terms.pdf" } as GenericFile
        fun tap() = row { it == terms() }.findViewById<View>(R.id.messageBubbleView)!!.performClick()

        // The first tap starts the download; the second tap, once it has completed, opens the
        // file.
        tap()
        until("downloaded") { terms().fileDownloadStatus == FileDownloadStatus.DOWNLOAD_COMPLETED }
        tap()
        val view = await("the viewer") { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("content", view.data!!.scheme)
        assertEquals("application/pdf", view.type)
        // The content URI must be readable through the resolver and must hold the PDF bytes.
        assertTrue(app.contentResolver.openInputStream(view.data!!)!!.use { String(it.readBytes()) }.startsWith("%PDF"))
    }

    @Test
    fun anImageBubbleLoadsAndATapShowsItInTheGallery() {
        val row = row { it is ImageFile && it.fileId == "welcome.png" }
        val image = row.findViewById<ImageView>(R.id.imageView)!!
        // Loaded means the ImageView has a drawable and the loading view is no longer visible.
        until("the image loaded") { image.drawable != null && row.findViewById<View>(R.id.imageLoadingView)!!.visibility != View.VISIBLE }

        row.findViewById<View>(R.id.imageWithLoadingView)!!.performClick()
        val gallery = await("the gallery") { fragment.childFragmentManager.findFragmentByTag("GALLERY_DIALOG_FRAGMENT") as GalleryDialogFragment? }
        // The gallery gets the image's URL as an argument, and shows it once loaded.
        assertTrue(gallery.requireArguments().getString("EXTRA_IMAGE_URL")!!.endsWith("/files/welcome.png"))
        until("the gallery's image") { (gallery.view as ImageView?)?.drawable != null }
    }

    @Test
    fun aVideoTapOpensAVideoPlayer_andTheBrowserWhenThereIsNone() {
        // Finds the first video media row and its play button.
        val play = row { it is MediaTemplate && it.mediaType is Video }.findViewById<View>(R.id.playButton)!!
        play.performClick()
        val player = await("the player") { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, player.action)
        assertEquals("video/*", player.type)
        assertTrue(player.data.toString().endsWith("/files/howto.mp4"))

        // A device with a browser but no video player.
        shadowOf(app).checkActivities(true)
        val browserActivity = ComponentName("browser", "browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browserActivity)
        shadowOf(app.packageManager).addIntentFilterForActivity(browserActivity,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        play.performClick()
        val browser = await("the browser") { shadowOf(activity).nextStartedActivity }
        // The fallback intent has no type and the same URL as the player intent.
        assertEquals(null, browser.type)
        assertEquals(player.data, browser.data)
    }

    @Test
    @Config(shadows = [RowGoneDownloads::class])
    fun twoDownloadsOfOneUrlBothEnd_aFileWithoutUriFails_aNameWithoutDotGetsNoExtension() {
        // A stored file named "doc", with no dot, so the default file name is used with no
        // extension.
        val file = server.chat.storeFile("doc", "application/pdf", PICKED)
        val data = FileDownloadData(file.id, "https://${server.chatHost}/files/${file.id}", MimeType.APPLICATION_PDF, null)
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Each call runs downloadFileUseCase on the IO dispatcher in a scope of its own.
        fun download() = CoroutineScope(Dispatchers.IO).async { SdkFacade.dependencies.downloadFileUseCase(data) }
        // The second download of the URL starts once the first one's file is there, so the first ends first.
        val first = download()
        // Waits until one request is enqueued and runPending reports 0, so the first download has
        // run before the second call starts.
        until("the first file") { manager.requestCount == 1 && DownloadStandIn.runPending(app) == 0 }
        val calls = listOf(first, download())
        val results = await("both results") { calls.takeIf { it.all { call -> call.isCompleted } }?.map { it.getCompleted() } }
        // Both calls fail, because RowGoneDownloads gives no URI for the finished file.
        assertEquals(List(2) { DownloadResult.Error(file.id, DownloadError.Failed) }, results)
        // Scans request ids 0 through requestCount + 1 and keeps those that exist, then takes each
        // destination's file name.
        val names = (0L..manager.requestCount + 1L).mapNotNull { manager.getRequest(it) }.map { File(shadowOf(it).destination.path!!).name }
        assertEquals(List(2) { SdkFacade.dependencies.stringsProvider.value.defaultFileName }, names)
        // Every status cursor the download code queried must have been closed.
        assertTrue(RowGoneDownloads.cursors.all { it.isClosed })
    }

    /** A device whose download row is gone when the finished file's URI is asked for; it keeps the status cursors it hands out. */
    @Implements(DownloadManager::class)
    class RowGoneDownloads : ShadowDownloadManager() {
        @Implementation
        override fun enqueue(request: DownloadManager.Request): Long =
            super.enqueue(request).also { shadowOf(request).status = DownloadManager.STATUS_PENDING }
        @Implementation
        override fun query(query: DownloadManager.Query): Cursor = super.query(query).also { cursors += it }
        @Implementation
        fun getUriForDownloadedFile(id: Long): Uri? = null
        /**
         * Synchronized because queries come from IO dispatcher threads while the test thread reads
         * the list.
         */
        companion object { val cursors: MutableList<Cursor> = java.util.Collections.synchronizedList(mutableListOf()) }
    }

    /** The document picker's side: note.pdf is small, big.pdf says it is 9 MB. */
    class Picked : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
                // One row: the display name is the last path segment, and the size is 9,000,000
                // for big.pdf or PICKED's length otherwise.
                addRow(arrayOf<Any?>(uri.lastPathSegment, if (uri.lastPathSegment == "big.pdf") 9_000_000L else PICKED.size.toLong()))
            }
        /**
         * Only query is used; the other operations return nothing or 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }
}
