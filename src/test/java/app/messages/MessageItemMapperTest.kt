/*
 * Builds chat message groups, maps them with MessageItemMapper under a chosen consultant-name
 * mode, and checks the resulting UI items. The checked parts are item keys, section headers with
 * author and date, group positions, delivery status and file icons.
 */
package app.messages

import app.chat.model.ConsultantNameMode
import app.chat.model.DownloadStatus
import app.chat.model.FileMessage
import app.chat.model.FileType
import app.chat.model.LayoutConfiguration
import app.chat.model.MessageAuthor
import app.chat.model.MessageStatus
import app.chat.model.OtherAuthor
import app.chat.model.TextMessage
import app.chat.usecase.LayoutConfigHolder
import chat.message.AuthorDataNamed
import chat.message.AuthorDataNone
import chat.message.FileIconType
import chat.message.GenericFile
import chat.message.GroupPosition
import chat.message.SectionHeader
import chat.message.Text
import data.remote.apollo.LayoutConfigRepository
import org.junit.Assert.assertEquals
import org.junit.Test

class MessageItemMapperTest {
    private val operator = OtherAuthor("op", "Ana", null, null)
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 86_400_000L
    /**
     * The message id also serves as its text. The status defaults to DELIVERED.
     */
    private fun text(id: String, author: app.chat.model.Author, time: Long, status: MessageStatus = MessageStatus.DELIVERED) =
        TextMessage(id, null, author, time, status, false, id)

    /**
     * Each vararg list is one message group, and the groups are passed to the mapper in the given
     * order.
     */
    private fun map(mode: ConsultantNameMode, vararg groups: List<app.chat.model.Message>) =
        MessageItemMapper(LayoutConfigHolder(LayoutConfigRepository(LayoutConfiguration(false, mode))))
            .mapToItems(ArrayList(groups.toList()))

    @Test
    fun eachGroupGetsAHeaderAndOnlyTheUsersLastGroupShowsDelivery() {
        val items = map(
            ConsultantNameMode.FIRST_NAME_ONLY,
            listOf(text("u1", MessageAuthor, day), text("u2", MessageAuthor, day + 1)),
            listOf(text("o1", operator, day + 2)),
            listOf(text("u3", MessageAuthor, 3 * day), text("u4", MessageAuthor, 3 * day + 1, MessageStatus.ERROR)),
        )
        // Each group begins with a header whose key is its first message's id followed by
        // "section-header". The message ids follow in order.
        assertEquals(listOf("u1section-header", "u1", "u2", "o1section-header", "o1", "u3section-header", "u3", "u4"), items.map { it.key })
        val headers = items.filterIsInstance<SectionHeader>()
        // The user's own groups get no author data. The operator's group, under FIRST_NAME_ONLY,
        // gets the first name "Ana" and a null second field.
        assertEquals(listOf(AuthorDataNone, AuthorDataNamed("Ana", null), AuthorDataNone), headers.map { it.authorData })
        // The operator's group starts 2 ms after the first group, on the same day, so it shows no
        // date. The third group, two days later, shows one.
        assertEquals(listOf(true, false, true), headers.map { it.showDateTime })
        val texts = items.filterIsInstance<Text>()
        // A two-message group gives FIRST then LAST. A single-message group gives ONLY_ONE.
        assertEquals(listOf(GroupPosition.FIRST, GroupPosition.LAST, GroupPosition.ONLY_ONE, GroupPosition.FIRST, GroupPosition.LAST), texts.map { it.groupPosition })
        // Only u4 carries a status: ERROR on the last message of the user's last group. The first
        // user group is followed by the operator and shows nothing.
        assertEquals(listOf(null, null, null, null, chat.message.MessageStatus.ERROR), texts.map { it.messageStatus })
    }

    @Test
    fun deliveredShowsOnTheUsersLastGroupWhenNoOperatorFollows() {
        // Under NONE, even the operator's header carries no author data.
        val items = map(ConsultantNameMode.NONE, listOf(text("o1", operator, day)), listOf(text("u1", MessageAuthor, day + 1)))
        assertEquals(AuthorDataNone, (items[0] as SectionHeader).authorData)
        // The items run header o1, o1, header u1, u1, so index 3 is u1. It is the user's last
        // group with no operator after it, so it shows DELIVERED.
        assertEquals(chat.message.MessageStatus.DELIVERED, (items[3] as Text).messageStatus)
    }

    @Test
    fun plainFilesAndDocumentsGetTheGenericFileIcon() {
        fun file(id: String, type: FileType) =
            FileMessage(id, null, operator, day, MessageStatus.DELIVERED, false, id, id, null, null, type, null, DownloadStatus.NONE)
        val items = map(ConsultantNameMode.NONE, listOf(file("f1", FileType.APPLICATION_OCTET_STREAM), file("f2", FileType.APPLICATION_MSWORD)))
        // Both octet-stream and MS Word files are expected to map to the UNKNOWN icon.
        assertEquals(listOf(FileIconType.UNKNOWN, FileIconType.UNKNOWN), items.filterIsInstance<GenericFile>().map { it.fileIconType })
    }
}
