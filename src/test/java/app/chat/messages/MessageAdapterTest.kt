/*
 * Robolectric tests that bind one chat item at a time into MessageAdapter and check the row's
 * visible views and the callbacks its clicks fire. Every callback appends a short line to clicks,
 * so each test ends by comparing the exact order of the reported clicks. Holders are created and
 * bound directly rather than through a laid-out RecyclerView, so nested lists are measured by hand
 * where they are needed.
 */
package app.chat.messages

import ai.priledex.R
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import app.chat.log.SdkFacade
import app.chat.model.ActionButtonModel
import app.chat.model.ButtonItem
import app.chat.model.ContentUri
import chat.message.ActionButtonsTemplate
import chat.message.Announcement
import chat.message.AuthorDataNamed
import chat.message.Button
import chat.message.CarouselElementGroupPosition
import chat.message.CarouselTemplate
import chat.message.ChatItem
import chat.message.ChatItemCarouselTemplateElement
import chat.message.ChatItemQuickButton
import chat.message.ChatMessage
import chat.message.CustomerAuthor
import chat.message.FileDownloadStatus
import chat.message.FileIconType
import chat.message.GenericFile
import chat.message.GroupPosition
import chat.message.Image
import chat.message.ImageFile
import chat.message.Loading
import chat.message.MediaTemplate
import chat.message.MessageStatus
import chat.message.OtherUser
import chat.message.QuickButtonsTemplate
import chat.message.Ratio11
import chat.message.Ratio191
import chat.message.SectionHeader
import chat.message.Text
import chat.message.TypingOn
import chat.message.VideoFileItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference

/** Every row kind of the chat list, bound from chat items: what shows, and the clicks it reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageAdapterTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val activity = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
    /**
     * Parent for the created holders; it is never attached to a window, so nothing is laid out
     * unless a test does it.
     */
    private val parent = FrameLayout(activity)
    /**
     * JUnit builds a new instance for each test, so this list starts empty each time; entries look
     * like "retry m4".
     */
    private val clicks = mutableListOf<String>()
    private lateinit var adapter: MessageAdapter

    /**
     * Author of the non-customer items below.
     */
    private val operator = OtherUser("op", "Ann", "Lee", null)
    private val now = System.currentTimeMillis()
    private val button = ButtonItem("b1", "Pay now")
    private val quick = ChatItemQuickButton("q1", "Yes")

    @Before
    fun setUp() {
        SdkFacade.initialize(app)
        adapter = MessageAdapter(
            WeakReference(RecyclerView(activity)),
            onRetryButtonClick = { clicks += "retry ${it.messageId}" },
            onQuickButtonClick = { m, b -> clicks += "quick ${m.messageId} ${b.caption}" },
            onPlayVideoButtonClick = { m, url -> clicks += "play ${m.messageId} $url" },
            onImageClick = { m, url -> clicks += "image ${m.messageId} $url" },
            onActionButtonClick = { m, b -> clicks += "action ${m.messageId} ${b.labelText}" },
            onOpenOrDownloadGenericFileButtonClick = { clicks += "file ${it.fileId}" },
            messageBubbleClicked = { clicks += "bubble ${it.messageId}" },
        )
    }

    /**
     * Customer text row whose id fills both id fields and whose text is "Hello <id>", so
     * text("m1", …) shows "Hello m1".
     */
    private fun text(id: String, status: MessageStatus?) =
        Text(id, id, now, CustomerAuthor, status, GroupPosition.ONLY_ONE, true, "Hello $id")

    private fun bind(item: ChatItem): View {
        // Submitting null first makes the next submitList set its list at once, without a
        // background diff, so position 0 holds the new item right away.
        adapter.submitList(null)
        adapter.submitList(listOf(item))
        // The view type comes from the item, so each kind gets its own layout; createViewHolder
        // and bindViewHolder are the adapter's public wrappers of onCreate and onBind.
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        return holder.itemView
    }

    /**
     * The !! makes a missing id fail the test with a NullPointerException.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
    private fun View.text(id: Int) = find<TextView>(id).text.toString()
    /**
     * Checks only this view's own visibility flag, not whether its ancestors are visible.
     */
    private fun View.shown(id: Int) = find<View>(id).visibility == View.VISIBLE

    @Test
    fun textRowsShowTheMessageAndTheirDeliveryTick() {
        val sent = bind(text("m1", MessageStatus.DELIVERED))
        assertEquals("Hello m1", sent.text(R.id.messageText))
        // A DELIVERED message shows only the delivered container of the three status containers.
        assertEquals(listOf(true, false, false), listOf(R.id.deliveredContainer, R.id.readContainer, R.id.errorContainer).map { sent.shown(it) })
        assertEquals("Delivered", sent.text(R.id.deliveredText))
        assertEquals(true, bind(text("m2", MessageStatus.READ)).shown(R.id.readContainer))
        // While UPLOADING, the whole delivery-status view is hidden.
        assertEquals(false, bind(text("m3", MessageStatus.UPLOADING)).shown(R.id.messageDeliveryStatusView))

        val failed = bind(text("m4", MessageStatus.ERROR))
        assertEquals(true, failed.shown(R.id.errorContainer))
        // Retry is clicked before the bubble, which is the order the clicks list must show.
        failed.find<View>(R.id.retryButton).performClick()
        failed.find<View>(R.id.textMessageBubbleView).performClick()
        assertEquals(listOf("retry m4", "bubble m4"), clicks)
    }

    @Test
    fun buttonsReportTheirMessageAndButton() {
        val buttonRow = bind(Button("b", "b", now, CustomerAuthor, MessageStatus.DELIVERED, GroupPosition.LAST, false, "Pay now", "b1"))
        assertEquals("Pay now", buttonRow.text(R.id.messageText))
        // For this button item the date/time view is expected to be hidden.
        assertEquals(false, buttonRow.shown(R.id.dateTimeTextView))

        val quickRow = bind(QuickButtonsTemplate("q", "q", now, operator, null, GroupPosition.FIRST, false, "Agree?", listOf(quick), true))
        assertEquals("Agree?", quickRow.text(R.id.messageText))
        val list = quickRow.find<RecyclerView>(R.id.recyclerView)
        // The nested quick-button list has no children until it is measured and laid out; 1000 by
        // 200 leaves room for the one button.
        list.measure(0, 0); list.layout(0, 0, 1000, 200)
        (list.getChildAt(0) as TextView).apply { assertEquals("Yes", text.toString()) }.performClick()

        val actionRow = bind(ActionButtonsTemplate("a", "a", now, operator, null, GroupPosition.MIDDLE, false, "Choose", listOf<ActionButtonModel>(button)))
        assertEquals("Choose", actionRow.text(R.id.text))
        // One action model fills only the first of the button slots.
        assertEquals(listOf(true, false), listOf(R.id.actionButton1, R.id.actionButton2).map { actionRow.shown(it) })
        actionRow.find<View>(R.id.actionButton1).performClick()

        // Two cards: the first has a button and the second has none, and each has its own ratio
        // and group position.
        val carousel = bind(CarouselTemplate("c", "c", now, operator, null, GroupPosition.ONLY_ONE, false, arrayListOf(
            ChatItemCarouselTemplateElement("Card 1", "Sub", null, listOf(button), Ratio191, CarouselElementGroupPosition.HORIZONTAL_ONLY_ONE_VERTICAL_FIRST, operator),
            ChatItemCarouselTemplateElement("Card 2", null, null, emptyList(), Ratio11, CarouselElementGroupPosition.LAST, operator),
        )))
        val cards = carousel.find<LinearLayout>(R.id.scrollContent)
        assertEquals(listOf("Card 1", "Card 2"), (0 until cards.childCount).map { cards.getChildAt(it).text(R.id.titleTextView) })
        // A card's button reports the carousel's message id "c" together with the button's label.
        cards.getChildAt(0).find<View>(R.id.actionButton1).performClick()

        assertEquals(listOf("quick q Yes", "action a Pay now", "action c Pay now"), clicks)
    }

    @Test
    fun mediaAndFileRowsShowTheirContent() {
        val image = bind(ImageFile("i", "i", now, operator, null, GroupPosition.ONLY_ONE, false, "f1", "a.png", "https://x/a.png", null, Ratio11))
        assertEquals(true, image.shown(R.id.imageWithLoadingView))
        image.find<View>(R.id.imageWithLoadingView).performClick()

        // A customer video still UPLOADING from a local content URI; its loading container is
        // expected to hold exactly one view.
        val video = bind(VideoFileItem("v", "v", now, CustomerAuthor, MessageStatus.UPLOADING, GroupPosition.ONLY_ONE, false, "f2", "v.mp4", "https://x/v.mp4", ContentUri("content://v")))
        assertEquals(true, video.shown(R.id.thumbnail))
        assertEquals(1, video.find<FrameLayout>(R.id.uploadingLoadingViewContainer).childCount)
        video.find<View>(R.id.playButton).performClick()

        // No file name is given, so the title is expected to read "File"; TO_DOWNLOAD shows the
        // download icon, not the completed one.
        val file = bind(GenericFile("g", "g", now, operator, null, GroupPosition.ONLY_ONE, false, "f3", null, "https://x/f", null, FileIconType.PDF, FileDownloadStatus.TO_DOWNLOAD))
        assertEquals("File", file.text(R.id.titleTextView))
        assertEquals(listOf(true, false), listOf(R.id.downloadVectorView, R.id.downloadCompletedVectorView).map { file.shown(it) })
        // A click on the bubble reports only the file id.
        file.find<View>(R.id.messageBubbleView).performClick()

        val media = bind(MediaTemplate("t", "t", now, operator, null, GroupPosition.ONLY_ONE, false, emptyList(), Image("https://x/m.png"), Ratio191))
        // An Image media template shows the image view and no video thumbnail, and, with no
        // buttons, no button container.
        assertEquals(listOf(true, false, false), listOf(R.id.imageWithLoadingView, R.id.thumbnail, R.id.actionButtonsContainerView).map { media.shown(it) })

        // The video click reports the remote URL, not the content URI.
        assertEquals(listOf("image i https://x/a.png", "play v https://x/v.mp4", "file f3"), clicks)
    }

    @Test
    fun headersAnnouncementsTypingAndLoadingRows() {
        // A section header with a named author shows that name, the header and the date, and no
        // icon.
        val header = bind(SectionHeader("h", now, AuthorDataNamed("Ann Lee", null), true))
        assertEquals("Ann Lee", header.text(R.id.titleTextView))
        assertEquals(listOf(true, true, false), listOf(R.id.headerContainer, R.id.dateTimeTextView, R.id.iconImageView).map { header.shown(it) })

        assertEquals("Chat closes at 18:00", bind(Announcement("n", "n", now, operator, null, GroupPosition.ONLY_ONE, false, "Chat closes at 18:00")).text(R.id.announcementTextView))
        assertEquals(true, bind(TypingOn("typing", "typing", now, operator, null, GroupPosition.ONLY_ONE)).shown(R.id.messageBubbleView))
        assertEquals(true, bind(Loading("loading")).shown(R.id.progressBar))
    }
}
