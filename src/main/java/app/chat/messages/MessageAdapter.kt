/*
 * Turns a list of chat items into RecyclerView rows, with one row layout per item subtype.
 * getItemViewType maps each item's subtype to a MessageViewType and returns its ordinal.
 * onCreateViewHolder maps that ordinal back, inflates the matching layout, checks its child views
 * and wraps them in a binding and a holder that receives the relevant click callbacks.
 * onBindViewHolder casts the holder back to the class chosen for the item, then applies padding,
 * alignment or date, corner radii, colors and status overlays through the holder's helper and
 * color providers around the holder's own bind. List updates go through ListAdapter with
 * ChatItemDiff.DIFF_CALLBACK, and the weakly held host RecyclerView is read only when a carousel
 * is bound.
 */
package app.chat.messages

import chat.message.ChatMessage
import chat.message.ChatItemQuickButton
import app.chat.model.ActionButtonModel
import app.chat5.applyMediaRatio
import ai.priledex.ui.view.ActionButtonsContainerView
import ai.priledex.ui.view.ImageWithLoadingView
import ai.priledex.ui.view.MessageDeliveryStatusView
import ai.priledex.ui.view.RoundedFrameLayout
import ai.priledex.ui.view.TextRoundedFrameLayout
import ai.priledex.ui.view.TextViewWithClickableLinks
import ai.priledex.ui.view.VideoThumbnailView
import ai.priledex.ui.view.PriledexVectorView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.ActionCardBinding
import binding.ContentBinding
import binding.DeliveryStatusBinding
import binding.FrameBinding
import binding.HeaderBinding
import binding.ImageMessageBinding
import binding.ListBinding
import binding.LoadingBinding
import binding.MessageBinding
import binding.ScrollBinding
import binding.StatusBinding
import binding.VideoCardBinding
import binding.VideoMessageBinding
import buttons.QuickButtonsAdapter
import app.ui2.SolidColorType
import app.ui.inflaterFrom
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import app.chat.holder2.ActionButtonViewHolder
import app.chat.holder2.GenericFileViewHolder
import app.chat.holder2.HorizontalScrollViewHolder
import app.chat.holder2.ImageFileViewHolder
import app.chat.holder2.SectionHeaderViewHolder
import app.chat.holder2.MediaMessageViewHolder
import app.chat.holder2.TextViewHolder
import app.chat.holder2.ProgressViewHolder
import app.chat.holder2.ButtonViewHolder
import app.chat.holder2.TypingOnViewHolder
import app.chat.holder2.AnnouncementViewHolder
import app.chat.holder2.VideoFileItemViewHolder
import app.chat.holder2.VideoPlayAction
import chat.message.ActionButtonsTemplate
import chat.message.Announcement
import chat.message.Button
import chat.message.CarouselTemplate
import chat.message.ChatItem
import chat.message.CustomerAuthor
import chat.message.FileDownloadStatus
import chat.message.FileIconType
import chat.message.GenericFile
import chat.message.ImageFile
import chat.message.Loading
import chat.message.MediaTemplate
import chat.message.MessageStatus
import chat.message.QuickButtonsTemplate
import chat.message.SectionHeader
import chat.message.Text
import chat.message.TypingOn
import chat.message.VideoFileItem
import chat.message.Ratio191
import quickbuttons.QuickButtonsViewHolder
import res.R
import java.lang.ref.WeakReference

/**
 * Keeps no list of its own: items come from ListAdapter, which diffs each submitted list with
 * ChatItemDiff.DIFF_CALLBACK. The callbacks are handed to holders at creation, so a row reports
 * clicks with the message it shows. onRetryButtonClick reaches the Button, GenericFile, ImageFile,
 * Text and VideoFile holders, and messageBubbleClicked reaches the ActionButtons, Button,
 * QuickButtons and Text holders. The RecyclerView is held weakly and read only for its measured
 * width when a carousel is bound.
 */
class MessageAdapter(
    val recyclerView: WeakReference<RecyclerView>,
    val onRetryButtonClick: (ChatMessage) -> Unit,
    val onQuickButtonClick: (ChatMessage, ChatItemQuickButton) -> Unit,
    val onPlayVideoButtonClick: (ChatMessage, String) -> Unit,
    val onImageClick: (ChatMessage, String) -> Unit,
    val onActionButtonClick: (ChatMessage, ActionButtonModel) -> Unit,
    val onOpenOrDownloadGenericFileButtonClick: (GenericFile) -> Unit,
    val messageBubbleClicked: (ChatMessage) -> Unit,
) : ListAdapter<ChatItem, RecyclerView.ViewHolder>(
    ChatItemDiff.DIFF_CALLBACK
) {

    /**
     * Picks the row type from the item's runtime subtype. The when is used as a value with no else
     * branch, so the compiler requires a case for every ChatItem subtype, and a new subtype will
     * not compile until it is mapped here.
     */
    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)
        val viewType = when (message) {
            is Loading -> MessageViewType.Loading
            is ActionButtonsTemplate -> MessageViewType.ActionButtonsTemplate
            is Announcement -> MessageViewType.Announcement
            is Button -> MessageViewType.Button
            is CarouselTemplate -> MessageViewType.CarouselTemplate
            is GenericFile -> MessageViewType.GenericFile
            is ImageFile -> MessageViewType.ImageFile
            is MediaTemplate -> MessageViewType.MediaTemplate
            is QuickButtonsTemplate -> MessageViewType.QuickButtonsTemplate
            is Text -> MessageViewType.Text
            is TypingOn -> MessageViewType.TypingOn
            is VideoFileItem -> MessageViewType.VideoFile
            is SectionHeader -> MessageViewType.SectionHeader
        }
        // The enum ordinal is the int RecyclerView stores, so its value depends on the declaration
        // order of MessageViewType. onCreateViewHolder decodes it through the same ordinal, which
        // keeps both sides in step whatever that order is. For example, a Text item returns
        // MessageViewType.Text.ordinal and is later created as a Text row.
        return viewType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Reverses the mapping made in getItemViewType. An int that matches no entry makes first
        // throw NoSuchElementException instead of returning a holder.
        val type = MessageViewType.values().first { it.ordinal == viewType }
        // Each layout is inflated and its child views looked up; a missing view fails with its resource name.
        return when (type) {
            // Loading rows hold only a progress bar. The root is cast to FrameLayout, so a
            // different root in item_loading makes creation fail with ClassCastException.
            MessageViewType.Loading -> {
                // Inflated against the parent so layout params resolve, but not attached, because
                // RecyclerView attaches rows itself.
                val view = parent.inflaterFrom().inflate(R.layout.item_loading, parent, false)
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.progressBar)
                    )
                ProgressViewHolder(
                    binding = LoadingBinding(view as FrameLayout, progressBar)
                )
            }

            // The action card binding gets the buttons container, date, bubble and text views, and
            // the holder receives both onActionButtonClick and messageBubbleClicked.
            MessageViewType.ActionButtonsTemplate -> {
                val view = parent.inflaterFrom().inflate(R.layout.item_action_buttons_template, parent, false)
                val actionButtonsContainerView = ViewBindings.findChildViewById<ActionButtonsContainerView>(
                    view,
                    R.id.actionButtonsContainerView
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.actionButtonsContainerView)
                )
                // The result is not kept. This lookup only makes creation fail when the layout
                // lacks contentContainer, because ActionCardBinding has no slot for that view.
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.contentContainer)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.contentContainer)
                    )
                val dateTimeTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dateTimeTextView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.dateTimeTextView)
                    )
                val messageBubble = ViewBindings.findChildViewById<RoundedFrameLayout>(view, R.id.messageBubble)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.messageBubble)
                    )
                val text = ViewBindings.findChildViewById<TextViewWithClickableLinks>(view, R.id.text)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.text)
                    )
                // Five views go into ActionCardBinding, with the root cast to ConstraintLayout.
                ActionButtonViewHolder(
                    binding = ActionCardBinding(
                        view as ConstraintLayout,
                        actionButtonsContainerView,
                        dateTimeTextView,
                        messageBubble,
                        text
                    ),
                    onActionButtonClick = onActionButtonClick,
                    messageBubbleClicked = messageBubbleClicked
                )
            }

            // Announcement rows take no callbacks and get only the container, icon and text views.
            MessageViewType.Announcement -> {
                val view = parent.inflaterFrom().inflate(R.layout.item_announcement, parent, false)
                val announcementContainer = ViewBindings.findChildViewById<ConstraintLayout>(
                    view,
                    R.id.announcementContainer
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.announcementContainer)
                )
                val iconVectorView = ViewBindings.findChildViewById<PriledexVectorView>(view, R.id.iconVectorView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.iconVectorView)
                    )
                val announcementTextView = ViewBindings.findChildViewById<TextView>(view, R.id.announcementTextView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.announcementTextView)
                    )
                AnnouncementViewHolder(
                    binding = ContentBinding(
                        view as ConstraintLayout,
                        announcementContainer,
                        iconVectorView,
                        announcementTextView
                    )
                )
            }

            // Button items use the same date, delivery status and text bubble trio as Text rows,
            // but wrapped in DeliveryStatusBinding and a ButtonViewHolder.
            MessageViewType.Button -> {
                val view = parent.inflaterFrom().inflate(R.layout.item_button, parent, false)
                val dateTimeTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dateTimeTextView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.dateTimeTextView)
                    )
                val messageDeliveryStatusView = ViewBindings.findChildViewById<MessageDeliveryStatusView>(
                    view,
                    R.id.messageDeliveryStatusView
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.messageDeliveryStatusView)
                )
                val textMessageBubbleView = ViewBindings.findChildViewById<TextRoundedFrameLayout>(
                    view,
                    R.id.textMessageBubbleView
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.textMessageBubbleView)
                )
                ButtonViewHolder(
                    binding = DeliveryStatusBinding(
                        view as ConstraintLayout,
                        dateTimeTextView,
                        messageDeliveryStatusView,
                        textMessageBubbleView
                    ),
                    onRetryButtonClick = onRetryButtonClick,
                    messageBubbleClicked = messageBubbleClicked
                )
            }

            // Carousels are the only type built through a binding's own inflate factory instead of
            // manual lookups. The holder also gets the parent's context and takes only the action
            // button callback.
            MessageViewType.CarouselTemplate -> HorizontalScrollViewHolder(
                context = parent.context,
                itemBinding = ScrollBinding.inflate(parent.inflaterFrom(), parent),
                onActionButtonClick = onActionButtonClick
            )

            // The generic file row collects the most views. It has separate containers for
            // download and upload progress and three icons for file type, download and completed
            // state, and onBindViewHolder toggles each of these per status.
            MessageViewType.GenericFile -> {
                val view = parent.inflaterFrom().inflate(R.layout.item_generic_file, parent, false)
                // Checked for presence only. MessageBinding does not carry the barrier, so a
                // missing one fails here rather than at bind time.
                ViewBindings.findChildViewById<Barrier>(view, R.id.barrier)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.barrier)
                    )
                val downloadCompletedVectorView = ViewBindings.findChildViewById<PriledexVectorView>(
                    view,
                    R.id.downloadCompletedVectorView
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.downloadCompletedVectorView)
                )
                val downloadVectorView = ViewBindings.findChildViewById<PriledexVectorView>(view, R.id.downloadVectorView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.downloadVectorView)
                    )
                val downloadingLoadingViewContainer = ViewBindings.findChildViewById<FrameLayout>(
                    view,
                    R.id.downloadingLoadingViewContainer
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.downloadingLoadingViewContainer)
                )
                val fileIconVectorView = ViewBindings.findChildViewById<PriledexVectorView>(view, R.id.fileIconVectorView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.fileIconVectorView)
                    )
                val messageBubbleView = ViewBindings.findChildViewById<RoundedFrameLayout>(view, R.id.messageBubbleView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.messageBubbleView)
                    )
                val messageDeliveryStatusView = ViewBindings.findChildViewById<MessageDeliveryStatusView>(
                    view,
                    R.id.messageDeliveryStatusView
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.messageDeliveryStatusView)
                )
                val titleTextView = ViewBindings.findChildViewById<TextView>(view, R.id.titleTextView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.titleTextView)
                    )
                val uploadLoadingViewContainer = ViewBindings.findChildViewById<FrameLayout>(
                    view,
                    R.id.uploadLoadingViewContainer
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.uploadLoadingViewContainer)
                )
                // This holder receives both the retry callback and the open-or-download callback,
                // and the second takes the GenericFile rather than a ChatMessage.
                GenericFileViewHolder(
                    context = parent.context,
                    binding = MessageBinding(
                        view as ConstraintLayout,
                        downloadCompletedVectorView,
                        downloadVectorView,
                        downloadingLoadingViewContainer,
                        fileIconVectorView,
                        messageBubbleView,
                        messageDeliveryStatusView,
                        titleTextView,
                        uploadLoadingViewContainer
                    ),
                    onRetryButtonClick = onRetryButtonClick,
                    onOpenOrDownloadGenericFileButtonClick = onOpenOrDownloadGenericFileButtonClick
                )
            }

            // Image rows bind an image view with its own loading state, plus a container for the
            // upload overlay that onBindViewHolder fills or empties.
            MessageViewType.ImageFile -> {
                val view = parent.inflaterFrom().inflate(R.layout.item_image_file, parent, false)
                val imageWithLoadingView = ViewBindings.findChildViewById<ImageWithLoadingView>(
                    view,
                    R.id.imageWithLoadingView
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.imageWithLoadingView)
                )
                val messageBubbleView = ViewBindings.findChildViewById<RoundedFrameLayout>(view, R.id.messageBubbleView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.messageBubbleView)
                    )
                val messageDeliveryStatusView = ViewBindings.findChildViewById<MessageDeliveryStatusView>(
                    view,
                    R.id.messageDeliveryStatusView
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.messageDeliveryStatusView)
                )
                val uploadingLoadingViewContainer = ViewBindings.findChildViewById<FrameLayout>(
                    view,
                    R.id.uploadingLoadingViewContainer
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.uploadingLoadingViewContainer)
                )
                // The context passed here is what onBindViewHolder later uses, through
                // holder.context, to build the upload loading view.
                ImageFileViewHolder(
                    context = parent.context,
                    binding = ImageMessageBinding(
                        view as ConstraintLayout,
                        imageWithLoadingView,
                        messageBubbleView,
                        messageDeliveryStatusView,
                        uploadingLoadingViewContainer
                    ),
                    onImageClick = onImageClick,
                    onRetryButtonClick = onRetryButtonClick
                )
            }

            // Media templates combine an image, a video thumbnail and action buttons in one
            // layout, so the holder gets the play, image and action button callbacks.
            MessageViewType.MediaTemplate -> {
                val view = parent.inflaterFrom().inflate(R.layout.item_media_template, parent, false)
                val actionButtonsContainerView = ViewBindings.findChildViewById<ActionButtonsContainerView>(
                    view,
                    R.id.actionButtonsContainerView
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.actionButtonsContainerView)
                )
                // Checked for presence only, as in the generic file row. VideoCardBinding does not
                // carry the barrier.
                ViewBindings.findChildViewById<Barrier>(view, R.id.barrier)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.barrier)
                    )
                val contentContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.contentContainer)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.contentContainer)
                    )
                val imageWithLoadingView = ViewBindings.findChildViewById<ImageWithLoadingView>(
                    view,
                    R.id.imageWithLoadingView
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.imageWithLoadingView)
                )
                val messageBubble = ViewBindings.findChildViewById<RoundedFrameLayout>(view, R.id.messageBubble)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.messageBubble)
                    )
                val thumbnail = ViewBindings.findChildViewById<VideoThumbnailView>(view, R.id.thumbnail)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.thumbnail)
                    )
                MediaMessageViewHolder(
                    binding = VideoCardBinding(
                        view as ConstraintLayout,
                        actionButtonsContainerView,
                        contentContainer,
                        imageWithLoadingView,
                        messageBubble,
                        thumbnail
                    ),
                    onPlayVideoButtonClick = onPlayVideoButtonClick,
                    onImageClick = onImageClick,
                    onActionButtonClick = onActionButtonClick
                )
            }

            // Quick buttons live in a nested RecyclerView inside the row, which onBindViewHolder
            // refills and rescrolls on each bind.
            MessageViewType.QuickButtonsTemplate -> {
                val view = parent.inflaterFrom().inflate(R.layout.item_quick_buttons_template, parent, false)
                val dateTimeTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dateTimeTextView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.dateTimeTextView)
                    )
                // This local recyclerView shadows the adapter's weakly held recyclerView property.
                // Inside this branch the name refers to the nested list from the row layout.
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView)
                    )
                val textMessageBubbleView = ViewBindings.findChildViewById<TextRoundedFrameLayout>(
                    view,
                    R.id.textMessageBubbleView
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.textMessageBubbleView)
                )
                QuickButtonsViewHolder(
                    binding = ListBinding(
                        view as ConstraintLayout,
                        dateTimeTextView,
                        recyclerView,
                        textMessageBubbleView
                    ),
                    onQuickButtonClick = onQuickButtonClick,
                    messageBubbleClicked = messageBubbleClicked
                )
            }

            // Text rows use StatusBinding, and their holder gets the retry and bubble-click
            // callbacks.
            MessageViewType.Text -> {
                val view = parent.inflaterFrom().inflate(R.layout.item_text, parent, false)
                val dateTimeTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dateTimeTextView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.dateTimeTextView)
                    )
                val messageDeliveryStatusView = ViewBindings.findChildViewById<MessageDeliveryStatusView>(
                    view,
                    R.id.messageDeliveryStatusView
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.messageDeliveryStatusView)
                )
                val textMessageBubbleView = ViewBindings.findChildViewById<TextRoundedFrameLayout>(
                    view,
                    R.id.textMessageBubbleView
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.textMessageBubbleView)
                )
                TextViewHolder(
                    binding = StatusBinding(
                        view as ConstraintLayout,
                        dateTimeTextView,
                        messageDeliveryStatusView,
                        textMessageBubbleView
                    ),
                    onRetryButtonClick = onRetryButtonClick,
                    messageBubbleClicked = messageBubbleClicked
                )
            }

            // Typing indicator rows hold only the bubble and take no callbacks. The root must be a
            // FrameLayout, as with loading rows.
            MessageViewType.TypingOn -> {
                val view = parent.inflaterFrom().inflate(R.layout.item_typing_on, parent, false)
                val messageBubbleView = ViewBindings.findChildViewById<RoundedFrameLayout>(view, R.id.messageBubbleView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.messageBubbleView)
                    )
                TypingOnViewHolder(
                    binding = FrameBinding(view as FrameLayout, messageBubbleView)
                )
            }

            // Video rows reuse the thumbnail view type from media templates. The holder gets the
            // play and retry callbacks.
            MessageViewType.VideoFile -> {
                val view = parent.inflaterFrom().inflate(R.layout.item_video_file, parent, false)
                val messageBubbleView = ViewBindings.findChildViewById<RoundedFrameLayout>(view, R.id.messageBubbleView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.messageBubbleView)
                    )
                val messageDeliveryStatusView = ViewBindings.findChildViewById<MessageDeliveryStatusView>(
                    view,
                    R.id.messageDeliveryStatusView
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.messageDeliveryStatusView)
                )
                val uploadingLoadingViewContainer = ViewBindings.findChildViewById<FrameLayout>(
                    view,
                    R.id.uploadingLoadingViewContainer
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.uploadingLoadingViewContainer)
                )
                val thumbnail = ViewBindings.findChildViewById<VideoThumbnailView>(view, R.id.thumbnail)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.thumbnail)
                    )
                // The context is later read through holder.context to build the tinted upload
                // progress bar.
                VideoFileItemViewHolder(
                    context = parent.context,
                    binding = VideoMessageBinding(
                        view as ConstraintLayout,
                        messageBubbleView,
                        messageDeliveryStatusView,
                        uploadingLoadingViewContainer,
                        thumbnail
                    ),
                    onPlayVideoButtonClick = onPlayVideoButtonClick,
                    onRetryButtonClick = onRetryButtonClick
                )
            }

            // Section headers take no callbacks. Their binding holds a LinearLayout container,
            // date, icon and title.
            MessageViewType.SectionHeader -> {
                val view = parent.inflaterFrom().inflate(R.layout.item_section_header, parent, false)
                val headerContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.headerContainer)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.headerContainer)
                    )
                val dateTimeTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dateTimeTextView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.dateTimeTextView)
                    )
                val iconImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iconImageView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.iconImageView)
                    )
                val titleTextView = ViewBindings.findChildViewById<TextView>(view, R.id.titleTextView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.titleTextView)
                    )
                SectionHeaderViewHolder(
                    binding = HeaderBinding(
                        view as ConstraintLayout,
                        headerContainer,
                        dateTimeTextView,
                        iconImageView,
                        titleTextView
                    )
                )
            }
        }
    }

    /**
     * Branches on the item, not the holder, and then casts the holder to the class
     * onCreateViewHolder built for that subtype. A holder of another class would throw
     * ClassCastException. Most branches run padding first, then alignment or date, the holder's
     * bind, delivery status, corner radii and background color. Item-dependent visibility and
     * overlays are reset on bind because RecyclerView reuses holders across items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading items bind nothing, and the row stays exactly as inflated.
        when (val message = getItem(position)) {
            is Loading -> Unit
            is Announcement -> {
                // Announcements bind entirely inside AnnouncementViewHolder, with no padding or
                // bubble styling applied here.
                holder as AnnouncementViewHolder
                holder.bind(message)
            }

            is Button -> {
                // Button items render through the text bubble and show their caption as the bubble
                // text.
                holder as ButtonViewHolder
                holder.messageViewHelper.value.applyVerticalPadding(holder.binding.root)
                // The row root is passed as the anchor along with the author. Whether the date
                // appears follows the item's showDetails flag.
                holder.messageViewHelper.value.bindDateTime(
                    author = message.author,
                    timestampMillis = message.timestampMillis,
                    anchor = holder.binding.root,
                    dateTimeTarget = holder.binding.dateTimeTextView,
                    showDate = message.showDetails
                )
                holder.bind(message)
                // The status view gets the item's messageStatus and the holder's
                // onRetryButtonClick, which is the adapter callback handed over at creation.
                holder.messageViewHelper.value.bindDeliveryStatus(
                    message = message,
                    messageStatus = message.messageStatus,
                    messageDeliveryStatusView = holder.binding.messageDeliveryStatusView,
                    onRetryClick = holder.onRetryButtonClick
                )
                // Corner radii are computed from the author and the item's groupPosition within
                // its group of messages.
                holder.messageViewHelper.value.applyCornerRadii(
                    bubbleView = holder.binding.textMessageBubbleView,
                    author = message.author,
                    groupPosition = message.groupPosition
                )
                holder.binding.textMessageBubbleView.setBackgroundColorType(
                    colorType = holder.colorsProvider.value.backgroundColorType(
                        message.author
                    )
                )

                // styles
                val colorProvider = holder.colorsProvider.value
                // Text, link and background colors are each looked up per author from the same
                // color provider.
                val messageTextColor = colorProvider.textColor(message.author)
                val linkColor = colorProvider.linkColor(message.author)
                val backgroundColorType = colorProvider.backgroundColorType(message.author)

                // apply returns the bubble itself, so messageTextView is the same
                // TextRoundedFrameLayout. The caption and link color go onto it after the text
                // color is set.
                val messageTextView = holder.binding.textMessageBubbleView.apply {
                    this.messageTextColor = messageTextColor
                    setBackgroundColorType(backgroundColorType)
                }

                // Button items show caption in the bubble, where Text items show text.
                messageTextView.message = message.caption
                messageTextView.setLinksTextColor(linkColor)
            }

            is CarouselTemplate -> {
                holder as HorizontalScrollViewHolder
                // Carousel holders need the list's measured width, read from the weakly held
                // RecyclerView. If the list has been collected or not measured yet, 0 is passed.
                holder.bind(recyclerView.get()?.measuredWidth ?: 0, message)
            }

            is GenericFile -> {
                holder as GenericFileViewHolder
                holder.messageViewHelper.value.applyVerticalPadding(holder.binding.root)
                // File, image and video rows align the bubble to the root by author instead of
                // binding a date.
                holder.messageViewHelper.value.alignBubble(
                    author = message.author,
                    anchor = holder.binding.root,
                    bubbleView = holder.binding.messageBubbleView
                )
                holder.messageViewHelper.value.applyCornerRadii(
                    bubbleView = holder.binding.messageBubbleView,
                    author = message.author,
                    groupPosition = message.groupPosition
                )
                // The bubble background type is chosen by author.
                holder.binding.messageBubbleView.setBackgroundColorType(
                    colorType = holder.colorsProvider.value.backgroundColorType(message.author)
                )

                // styles
                holder.binding.titleTextView.apply {
                    // A null fileName falls back to the strings provider's defaultFileName. An
                    // empty name is shown as is, because the elvis operator only replaces null.
                    text = message.fileName ?: holder.stringsProvider.value.strings().defaultFileName
                    // Title text color follows the author.
                    setTextColor(holder.colorsProvider.value.textColor(message.author))
                }
                // The click on the bubble opens or downloads the file, per the current message's
                // download state.
                holder.bind(message)

                // AUDIO and UNKNOWN share the generic icon.
                val fileIconResId = when (message.fileIconType) {
                    FileIconType.PDF -> R.drawable.ic_file_pdf
                    FileIconType.IMAGE -> R.drawable.ic_file_doc
                    FileIconType.VIDEO -> R.drawable.ic_file_xls
                    FileIconType.GIF -> R.drawable.ic_file_ppt
                    FileIconType.AUDIO -> R.drawable.ic_file_generic
                    FileIconType.UNKNOWN -> R.drawable.ic_file_generic
                }
                val fileIconVectorView = holder.binding.fileIconVectorView
                fileIconVectorView.setVectorDrawableResourceId(fileIconResId)
                val colorProvider = holder.colorsProvider.value
                // Customer-authored files wrap the palette's customerIconColor in a
                // SolidColorType. Other authors use the palette's fileIconColorType directly,
                // which is already a color type.
                fileIconVectorView.setFillColorType(
                    if (message.author == CustomerAuthor) {
                        SolidColorType(colorProvider.palette().customerIconColor)
                    } else {
                        colorProvider.palette().fileIconColorType
                    }
                )

                // All three download indicators are hidden and the download container is emptied
                // first, because a recycled holder may still show the previous item's state. The
                // status branch below then turns on at most one of them.
                holder.binding.downloadVectorView.setVisibleOrGone(isVisible = false)
                holder.binding.downloadingLoadingViewContainer.removeAllViews()
                holder.binding.downloadCompletedVectorView.setVisibleOrGone(isVisible = false)
                // TO_DOWNLOAD shows the download icon, DOWNLOADING a progress view and
                // DOWNLOAD_COMPLETED the completed icon. NONE leaves all three indicators hidden by
                // the resets above.
                when (message.fileDownloadStatus) {
                    FileDownloadStatus.TO_DOWNLOAD -> {
                        val downloadVectorView = holder.binding.downloadVectorView
                        downloadVectorView.setVisibleOrGone(isVisible = true)
                        val downloadColorProvider = holder.colorsProvider.value
                        // The download icon color uses the same author split as the file icon, but
                        // both sides are wrapped in SolidColorType here, with downloadIconColor
                        // for non-customer authors.
                        downloadVectorView.setFillColorType(
                            if (message.author == CustomerAuthor) {
                                SolidColorType(downloadColorProvider.palette().customerIconColor)
                            } else {
                                SolidColorType(downloadColorProvider.palette().downloadIconColor)
                            }
                        )
                    }

                    // A fresh progress view built from the message is attached to fill the
                    // download container that was emptied above.
                    FileDownloadStatus.DOWNLOADING -> holder.messageViewHelper.value.attachFullSize(
                        loadingView = holder.createLoadingProgressBar(message),
                        frameLayout = holder.binding.downloadingLoadingViewContainer
                    )

                    FileDownloadStatus.DOWNLOAD_COMPLETED -> {
                        val downloadCompletedVectorView = holder.binding.downloadCompletedVectorView
                        downloadCompletedVectorView.setVisibleOrGone(isVisible = true)
                        val downloadColorProvider = holder.colorsProvider.value
                        // The completed icon uses customerIconColor for customers and
                        // downloadCompletedIconColor for any other author.
                        downloadCompletedVectorView.setFillColorType(
                            if (message.author == CustomerAuthor) {
                                SolidColorType(downloadColorProvider.palette().customerIconColor)
                            } else {
                                SolidColorType(downloadColorProvider.palette().downloadCompletedIconColor)
                            }
                        )
                    }

                    FileDownloadStatus.NONE -> Unit
                }

                // Delivery status is bound after the download indicators, and the upload overlay
                // below is chosen from the same messageStatus.
                holder.messageViewHelper.value.bindDeliveryStatus(
                    message = message,
                    messageStatus = message.messageStatus,
                    messageDeliveryStatusView = holder.binding.messageDeliveryStatusView,
                    onRetryClick = holder.onRetryButtonClick
                )
                // For generic files both UPLOADING and ERROR keep an upload progress view attached.
                // Every other status empties the container so a recycled row does not show a stale
                // spinner.
                when (message.messageStatus) {
                    // The upload overlay comes from the same message-based factory as the download
                    // progress view.
                    MessageStatus.UPLOADING,
                    MessageStatus.ERROR ->
                        holder.messageViewHelper.value.attachFullSize(
                            loadingView = holder.createLoadingProgressBar(message),
                            frameLayout = holder.binding.uploadLoadingViewContainer
                        )

                    else ->
                        holder.binding.uploadLoadingViewContainer.removeAllViews()
                }
            }

            is ImageFile -> {
                holder as ImageFileViewHolder
                holder.messageViewHelper.value.applyVerticalPadding(holder.binding.root)
                holder.messageViewHelper.value.alignBubble(
                    author = message.author,
                    anchor = holder.binding.root,
                    bubbleView = holder.binding.messageBubbleView
                )
                // The bubble's proportions come from the item's mediaRatio and are applied against
                // the root ConstraintLayout before corners and colors.
                holder.binding.messageBubbleView.applyMediaRatio(
                    mediaRatio = message.mediaRatio,
                    containerConstraintLayout = holder.binding.root
                )
                holder.messageViewHelper.value.applyCornerRadii(
                    bubbleView = holder.binding.messageBubbleView,
                    author = message.author,
                    groupPosition = message.groupPosition
                )

                val colorProvider = holder.colorsProvider.value
                holder.binding.messageBubbleView.setBackgroundColorType(
                    colorType = colorProvider.backgroundColorType(message.author)
                )
                // The holder's bind runs after the bubble is shaped and colored, and before the
                // delivery status.
                holder.bind(message)
                holder.messageViewHelper.value.bindDeliveryStatus(
                    message = message,
                    messageStatus = message.messageStatus,
                    messageDeliveryStatusView = holder.binding.messageDeliveryStatusView,
                    onRetryClick = holder.onRetryButtonClick
                )
                // Only UPLOADING attaches the upload overlay for images. ERROR falls through to
                // clearing it, unlike generic files and videos, where ERROR keeps the progress
                // overlay.
                when (message.messageStatus) {
                    MessageStatus.UPLOADING ->
                        holder.messageViewHelper.value.attachFullSize(
                            loadingView = holder.messageViewHelper.value.createLoadingView(
                                holder.context
                            ),
                            frameLayout = holder.binding.uploadingLoadingViewContainer
                        )

                    else ->
                        holder.binding.uploadingLoadingViewContainer.removeAllViews()
                }
            }

            is MediaTemplate -> {
                holder as MediaMessageViewHolder
                holder.messageViewHelper.value.applyVerticalPadding(holder.binding.root)
                // Media templates call the holder's bind first, and then set up buttons, corners
                // and background here.
                holder.bind(message)

                // Buttons show only when the list is non-empty. An empty list hides the container
                // and clears any buttons left from a previous item, so a recycled row that showed
                // two buttons ends with none.
                val shouldDisplayButtons = message.buttons.isNotEmpty()
                holder.binding.actionButtonsContainerView.setVisibleOrGone(
                    isVisible = shouldDisplayButtons
                )

                if (shouldDisplayButtons) {
                    holder.binding.actionButtonsContainerView.setActionButtons(
                        message.buttons,
                        false
                    )
                    // The click lambda is replaced on each bind so it captures the current
                    // message. Without this, a recycled container would report clicks against the
                    // item it showed before.
                    holder.binding.actionButtonsContainerView.onActionButtonClick = { button ->
                        holder.onActionButtonClick(message, button)
                    }
                } else {
                    holder.binding.actionButtonsContainerView.clearActionButtons()
                }

                // Corners and background are applied to messageBubble, the view that wraps the
                // media content.
                holder.messageViewHelper.value.applyCornerRadii(
                    bubbleView = holder.binding.messageBubble,
                    author = message.author,
                    groupPosition = message.groupPosition
                )
                holder.binding.messageBubble.apply {
                    setBackgroundColorType(
                        holder.colorsProvider.value.backgroundColorType(message.author)
                    )
                }
            }

            is QuickButtonsTemplate -> {
                holder as QuickButtonsViewHolder
                holder.messageViewHelper.value.applyVerticalPadding(holder.binding.root)
                // Date binding follows the same author, anchor and showDetails rule as Text rows.
                holder.messageViewHelper.value.bindDateTime(
                    author = message.author,
                    timestampMillis = message.timestampMillis,
                    anchor = holder.binding.root,
                    dateTimeTarget = holder.binding.dateTimeTextView,
                    showDate = message.showDetails
                )
                holder.bind(message)

                val messageTextColor = holder.colorsProvider.value.textColor(message.author)
                val messageTextLinkColor = holder.colorsProvider.value.linkColor(message.author)

                // Text color is set first, and then the message text and link color on the same
                // bubble.
                holder.binding.textMessageBubbleView.apply {
                    this.messageTextColor = messageTextColor
                    this.message = message.message
                    setLinksTextColor(messageTextLinkColor)
                }

                // Both casts use as?. If the nested list has no QuickButtonsAdapter or no
                // LinearLayoutManager, the refresh or the scroll reset is skipped without an
                // error, and visibility is still toggled.
                val recyclerViewAdapter = holder.binding.recyclerView.adapter as? QuickButtonsAdapter
                val recyclerViewLayoutManager =
                    holder.binding.recyclerView.layoutManager as? LinearLayoutManager
                // showQuickButtons decides whether the nested list appears. When it is false, the
                // list is hidden and its adapter items are left untouched.
                if (message.showQuickButtons) {
                    if (recyclerViewAdapter != null) {
                        // The adapter's items are replaced in place with this message's buttons
                        // and fully redrawn, so a reused nested adapter does not keep the previous
                        // message's buttons. For example, three old buttons and two new ones leave
                        // two.
                        recyclerViewAdapter.items.clear()
                        recyclerViewAdapter.items.addAll(message.buttons)
                        recyclerViewAdapter.notifyDataSetChanged()
                    }
                    // The listener is set on each shown bind so clicks are reported with the
                    // current message.
                    recyclerViewAdapter?.clickListener = { button ->
                        holder.onQuickButtonClick(message, button)
                    }
                    holder.binding.recyclerView.setVisibleOrGone(isVisible = true)
                } else {
                    holder.binding.recyclerView.setVisibleOrGone(isVisible = false)
                }
                // The nested list is scrolled back to its first item with no offset on every bind,
                // shown or hidden, so a reused row does not keep the previous item's scroll
                // position.
                recyclerViewLayoutManager?.scrollToPositionWithOffset(0, 0)

                // Corners and background go on the same text bubble that holds the message.
                holder.messageViewHelper.value.applyCornerRadii(
                    bubbleView = holder.binding.textMessageBubbleView,
                    author = message.author,
                    groupPosition = message.groupPosition
                )
                holder.binding.textMessageBubbleView.setBackgroundColorType(
                    colorType = holder.colorsProvider.value.backgroundColorType(message.author)
                )
            }

            is Text -> {
                holder as TextViewHolder
                // Text rows follow padding, date, bind and corners with styling, and end with
                // delivery status.
                holder.messageViewHelper.value.applyVerticalPadding(holder.binding.root)
                holder.messageViewHelper.value.bindDateTime(
                    author = message.author,
                    timestampMillis = message.timestampMillis,
                    anchor = holder.binding.root,
                    dateTimeTarget = holder.binding.dateTimeTextView,
                    showDate = message.showDetails
                )
                holder.bind(message)
                holder.messageViewHelper.value.applyCornerRadii(
                    bubbleView = holder.binding.textMessageBubbleView,
                    author = message.author,
                    groupPosition = message.groupPosition
                )
                holder.binding.textMessageBubbleView.apply {
                    setBackgroundColorType(
                        holder.colorsProvider.value.backgroundColorType(
                            message.author
                        )
                    )
                }

                // styles
                val colorProvider = holder.colorsProvider.value
                val messageTextColor = colorProvider.textColor(message.author)
                val linkColor = colorProvider.linkColor(message.author)

                // Only the text color is set inside apply. The text and link color follow on the
                // same bubble.
                val messageTextView = holder.binding.textMessageBubbleView.apply {
                    this.messageTextColor = messageTextColor
                }

                messageTextView.message = message.text
                messageTextView.setLinksTextColor(linkColor)

                // For Text rows the delivery status is bound last, after all styling.
                holder.messageViewHelper.value.bindDeliveryStatus(
                    message = message,
                    messageStatus = message.messageStatus,
                    messageDeliveryStatusView = holder.binding.messageDeliveryStatusView,
                    onRetryClick = holder.onRetryButtonClick
                )
            }

            is ActionButtonsTemplate -> {
                holder as ActionButtonViewHolder
                holder.messageViewHelper.value.applyVerticalPadding(holder.binding.root)
                // Action button cards bind the holder before the date, unlike Text and Button
                // rows.
                holder.bind(message)

                holder.messageViewHelper.value.bindDateTime(
                    author = message.author,
                    timestampMillis = message.timestampMillis,
                    anchor = holder.binding.root,
                    dateTimeTarget = holder.binding.dateTimeTextView,
                    showDate = message.showDetails
                )

                val colorProvider = holder.colorsProvider.value

                // styles
                holder.binding.text.apply {
                    // isNotBlank hides the text view for empty or whitespace-only messages, so "
                    // " is hidden. The text and colors are still assigned either way.
                    val hasText = message.message.isNotBlank()
                    setVisibleOrGone(isVisible = hasText)
                    text = message.message
                    setTextColor(colorProvider.textColor(message.author))
                    setLinkTextColor(colorProvider.linkColor(message.author))
                }

                // Corners and background go on messageBubble, which wraps both the text and the
                // buttons container.
                holder.messageViewHelper.value.applyCornerRadii(
                    bubbleView = holder.binding.messageBubble,
                    author = message.author,
                    groupPosition = message.groupPosition
                )
                holder.binding.messageBubble.setBackgroundColorType(
                    colorType = holder.colorsProvider.value.backgroundColorType(
                        message.author
                    )
                )

                // Applies the same show-or-clear rule for buttons as media templates: a non-empty
                // list is shown with a click lambda bound to this message, and an empty one is
                // hidden and cleared.
                val shouldDisplayButtons = message.buttons.isNotEmpty()
                holder.binding.actionButtonsContainerView.setVisibleOrGone(
                    isVisible = shouldDisplayButtons
                )

                if (shouldDisplayButtons) {
                    holder.binding.actionButtonsContainerView.setActionButtons(message.buttons, false)
                    holder.binding.actionButtonsContainerView.onActionButtonClick = { button ->
                        holder.onActionButtonClick(message, button)
                    }
                } else {
                    holder.binding.actionButtonsContainerView.clearActionButtons()
                }
            }

            is VideoFileItem -> {
                holder as VideoFileItemViewHolder
                holder.messageViewHelper.value.applyVerticalPadding(holder.binding.root)
                // Bubble alignment by author comes first, as for files and images.
                holder.messageViewHelper.value.alignBubble(
                    author = message.author,
                    anchor = holder.binding.root,
                    bubbleView = holder.binding.messageBubbleView
                )
                // Videos always use Ratio191, while image files take the ratio carried by
                // the message.
                holder.binding.messageBubbleView.applyMediaRatio(
                    mediaRatio = Ratio191,
                    containerConstraintLayout = holder.binding.root
                )
                holder.messageViewHelper.value.applyCornerRadii(
                    bubbleView = holder.binding.messageBubbleView,
                    author = message.author,
                    groupPosition = message.groupPosition
                )

                val colorProvider = holder.colorsProvider.value

                holder.binding.messageBubbleView.setBackgroundColorType(
                    colorType = colorProvider.backgroundColorType(message.author)
                )

                // Playback needs a URL. A null fileUrl hides the thumbnail with
                // setVisibleOrInvisible rather than the setVisibleOrGone used elsewhere, and
                // replaces the play action with a no-op so a recycled thumbnail cannot play the
                // previous video.
                val isFileAccessible = message.fileUrl != null
                holder.binding.thumbnail.apply {
                    if (isFileAccessible) {
                        // VideoPlayAction is built from the holder and this message, so the play
                        // action is rebuilt for each bound item.
                        onPlayVideoAction = VideoPlayAction(holder, message)
                        setVisibleOrInvisible(true)
                    } else {
                        onPlayVideoAction = {}
                        setVisibleOrInvisible(false)
                    }
                }

                // Delivery status is bound after the thumbnail, with the holder's retry callback.
                holder.messageViewHelper.value.bindDeliveryStatus(
                    message = message,
                    messageStatus = message.messageStatus,
                    messageDeliveryStatusView = holder.binding.messageDeliveryStatusView,
                    onRetryClick = holder.onRetryButtonClick
                )

                // UPLOADING and ERROR show a progress bar tinted with the palette's progress color.
                // Any other status empties the container, which matters because holders are reused
                // across messages.
                when (message.messageStatus) {
                    MessageStatus.UPLOADING,
                    MessageStatus.ERROR ->
                        holder.messageViewHelper.value.attachFullSize(
                            loadingView = holder.messageViewHelper.value.createProgressBar(
                                holder.context,
                                holder.colorsProvider.value.palette().progressColor
                            ),
                            frameLayout = holder.binding.uploadingLoadingViewContainer
                        )

                    else ->
                        holder.binding.uploadingLoadingViewContainer.removeAllViews()
                }
            }

            is SectionHeader -> {
                // Section headers bind through SectionHeaderViewHolder, created with HeaderBinding in
                // onCreateViewHolder.
                holder as SectionHeaderViewHolder
                holder.bind(message)
            }

            is TypingOn -> {
                // Typing indicators have no holder bind and no date. Only padding, corner radii
                // and background are applied, all from the item's author and groupPosition.
                holder as TypingOnViewHolder
                holder.messageViewHelper.value.applyVerticalPadding(holder.binding.root)
                holder.messageViewHelper.value.applyCornerRadii(
                    bubbleView = holder.binding.messageBubbleView,
                    author = message.author,
                    groupPosition = message.groupPosition
                )
                holder.binding.messageBubbleView.setBackgroundColorType(
                    colorType = holder.colorsProvider.value.backgroundColorType(
                        message.author
                    )
                )
            }
        }
    }
}
