/*
 * A card view for one carousel element. It inflates the image-card layout and looks up its child
 * views once. After that, bind() fills them from an element and its author. Colours and spacing
 * come from lazily fetched shared providers, so nothing is looked up before the first bind. bind()
 * sets corner radii and background first, then the image, title, subtitle and action buttons, and
 * hides the optional parts that are absent. Button clicks are routed through onActionButtonClick,
 * which callers replace.
 */
package app.ui2

import ai.priledex.ui.view.ActionButtonsContainerView
import ai.priledex.ui.view.ImageWithLoadingView
import ai.priledex.ui.view.RoundedFrameLayout

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.chat.theme.ColorsProvider
import chat.message.Author
import chat.message.CarouselElementGroupPosition
import chat.message.ChatItemCarouselTemplateElement
import app.chat.log.LayoutIds
import app.chat.log.ResIds
import app.chat.model.ActionButtonModel
import app.chat.ui.MessageViewHelper
import app.chat5.applyMediaRatio
import app.ui.setVisibleOrGone
import binding.ImageCardBinding

class MessageBubbleView(context: Context) : RoundedFrameLayout(context, null, 0) {

    /**
     * Holds the card's child views, looked up once in init so that bind() never searches the view
     * tree.
     */
    private val binding: ImageCardBinding
    /**
     * Created lazily so the helper is fetched only when setupRadii first needs spacing values.
     */
    private val messageViewHelperLazy = lazy(
        initializer = MessageViewHelperGetter
    )
    private val colorsProviderLazy = lazy(
        initializer = BubbleColorsGetter
    )
    /**
     * These getters read the lazies on each access; after the first read, each lazy returns its
     * cached value.
     */
    private val messageViewHelper: MessageViewHelper
        get() = messageViewHelperLazy.value
    private val colorsProvider: ColorsProvider
        get() = colorsProviderLazy.value

    init {
        // Inflating into this view attaches the layout's children beneath it, which is where the
        // lookups below search.
        LayoutInflater.from(context).inflate(LayoutIds.imageCard, this)
        // Fails on the first view the inflated layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        val actionButtons = ViewBindings.findChildViewById<ActionButtonsContainerView>(this, ResIds.actionButtonsContainerView)
            ?: throw missingView(ResIds.actionButtonsContainerView)
        val container = ViewBindings.findChildViewById<ConstraintLayout>(this, ResIds.bubbleContentConstraintLayout)
            ?: throw missingView(ResIds.bubbleContentConstraintLayout)
        val image = ViewBindings.findChildViewById<ImageWithLoadingView>(this, ResIds.imageWithLoadingView)
            ?: throw missingView(ResIds.imageWithLoadingView)
        val title = ViewBindings.findChildViewById<TextView>(this, ResIds.titleTextView)
            ?: throw missingView(ResIds.titleTextView)
        val subtitle = ViewBindings.findChildViewById<TextView>(this, ResIds.subtitleTextView)
            ?: throw missingView(ResIds.subtitleTextView)
        binding = ImageCardBinding(
            this,
            actionButtons,
            container,
            image,
            title,
            subtitle
        )
    }

    /**
     * Starts as ActionClickNoop; callers assign their own handler to receive button clicks.
     */
    var onActionButtonClick: (ActionButtonModel) -> Unit = ActionClickNoop

    fun bind(
        author: Author,
        element: ChatItemCarouselTemplateElement
    ) {
        setupRadii(element)
        setupBackgroundType(author)
        // A null imageUrl hides the image view, but it is still tinted, coloured and sized; only
        // the loading is skipped.
        val hasImage = element.imageUrl != null
        binding.imageWithLoadingView.apply {
            setVisibleOrGone(hasImage)
            setScaleType(ImageView.ScaleType.CENTER_CROP)
            setLoadingViewColorTint(colorsProvider.loadingTint(author))
            setBackgroundColor(colorsProvider.backgroundColor(author))
            val mediaRatio = element.mediaRatio
            // The media ratio is applied against the bubble's content container, not against the
            // image view itself.
            val container = this@MessageBubbleView.binding.bubbleContentConstraintLayout
            applyMediaRatio(mediaRatio, container)
            element.imageUrl?.let { loadImageUrl(it) }
        }
        setupTitle(element)
        setupSubTitle(element)
        setupActionButtons(element)
    }

    /**
     * Chooses per-corner radii from the element's position in the carousel grid, using
     * spacingMedium for the rounder corners and spacingSmall for the flatter ones.
     */
    private fun setupRadii(element: ChatItemCarouselTemplateElement) {
        val carouselElementGroupPosition = element.carouselElementGroupPosition
        val endRadius = messageViewHelper.spacingMedium
        val flatRadius = messageViewHelper.spacingSmall
        // The when has no else branch, so a new CarouselElementGroupPosition value fails to
        // compile until it is given radii here.
        val radii = when (carouselElementGroupPosition) {
            // Arguments are top, end, bottom, start. If spacingMedium were 16 and spacingSmall 4,
            // HORIZONTAL_FIRST_VERTICAL_ONLY_ONE gives 16, 4, 4, 16.
            CarouselElementGroupPosition.HORIZONTAL_FIRST_VERTICAL_ONLY_ONE -> endRadius.corners(end = flatRadius, bottom = flatRadius)
            CarouselElementGroupPosition.HORIZONTAL_ONLY_ONE_VERTICAL_ONLY_ONE -> endRadius.corners()
            // With 16 and 4, this gives 16, 4, 4, 4, so only the top corner uses the larger
            // radius.
            CarouselElementGroupPosition.HORIZONTAL_MIDDLE_VERTICAL_ONLY_ONE -> flatRadius.corners(top = endRadius)
            CarouselElementGroupPosition.MIDDLE -> endRadius.corners(start = flatRadius)
            CarouselElementGroupPosition.LAST -> flatRadius.corners()
            CarouselElementGroupPosition.HORIZONTAL_LAST_VERTICAL_ONLY_ONE -> flatRadius.corners(end = endRadius, bottom = endRadius)
            CarouselElementGroupPosition.HORIZONTAL_ONLY_ONE_VERTICAL_FIRST -> flatRadius.corners(start = endRadius)
            CarouselElementGroupPosition.HORIZONTAL_FIRST_VERTICAL_FIRST -> endRadius.corners(top = flatRadius)
            CarouselElementGroupPosition.HORIZONTAL_MIDDLE_VERTICAL_FIRST -> flatRadius.corners()
            CarouselElementGroupPosition.HORIZONTAL_LAST_VERTICAL_FIRST -> flatRadius.corners(end = endRadius, bottom = endRadius)
        }
        setCornerRadiiPx(radii)
    }

    private fun setupBackgroundType(author: Author) {
        val backgroundColorType = colorsProvider.backgroundColorType(author)
        setBackgroundColorType(backgroundColorType)
    }

    private fun setupTitle(element: ChatItemCarouselTemplateElement) {
        // The title colour is taken from the element's own author, not from the author passed to
        // bind().
        val titleColor = colorsProvider.titleColor(element.author)
        binding.titleTextView.apply {
            text = element.title
            setTextColor(titleColor)
        }
    }

    private fun setupSubTitle(element: ChatItemCarouselTemplateElement) {
        // A null subtitle only hides the view; its previous text and colour are left as they were.
        val hasSubtitle = element.subtitle != null
        binding.subtitleTextView.setVisibleOrGone(hasSubtitle)
        element.subtitle?.let {
            val subtitleColor = colorsProvider.extraColors().subtitleColor
            binding.subtitleTextView.apply {
                text = it
                setTextColor(subtitleColor)
            }
        }
    }

    private fun setupActionButtons(element: ChatItemCarouselTemplateElement) {
        // With buttons, they are set with invisible = true and their clicks are forwarded to this
        // bubble. Without buttons, the container is hidden and emptied, so a rebound view shows
        // none of the old buttons.
        val hasButtons = element.buttons.isNotEmpty()
        binding.actionButtonsContainerView.setVisibleOrGone(hasButtons)
        if (hasButtons) {
            binding.actionButtonsContainerView.apply {
                setActionButtons(element.buttons, invisible = true)
                // A new forwarder is made on each bind. It reads this bubble's onActionButtonClick
                // at click time rather than copying it.
                onActionButtonClick = ActionClickForwarder(this@MessageBubbleView)
            }
        } else {
            binding.actionButtonsContainerView.clearActionButtons()
        }
    }

    private companion object {
        /**
         * Every corner defaults to the receiver, so a call names only the corners that differ. For
         * example, 4.corners(top = 16) yields CornerRadii(16, 4, 4, 4).
         */
        private fun Int.corners(
            top: Int = this,
            end: Int = this,
            bottom: Int = this,
            start: Int = this
        ) = CornerRadii(top, end, bottom, start)
    }

}
