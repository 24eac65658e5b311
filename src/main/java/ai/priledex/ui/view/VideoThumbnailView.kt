/*
 * Shows a video thumbnail with a play button on a themed background, and routes a tap on either
 * the thumbnail or the play button to one replaceable action.
 */
package ai.priledex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import binding.VideoThumbnailBinding
import app.chat.theme.ColorsProvider
import resources.R
import app.ui2.EmptyAction
import app.ui2.ThemeColorsGetter

class VideoThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: VideoThumbnailBinding
    private val colorsProvider: ColorsProvider by lazy(ThemeColorsGetter)

    /**
     * Defaults to EmptyAction; both listeners read this property at tap time, so a later
     * assignment still applies.
     */
    var onPlayVideoAction: () -> Unit = EmptyAction

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_video_thumbnail, this)
        binding = VideoThumbnailBinding.bind(this)
        // This first use creates the lazily obtained colour provider.
        setBackgroundColor(colorsProvider.getChatColors().videoThumbnailBackground)
        setupClickListeners()
    }

    fun setupClickListeners() {
        binding.thumbnail.setOnClickListener {
            onPlayVideoAction.invoke()
        }

        binding.playButton.setOnClickListener {
            onPlayVideoAction.invoke()
        }
    }
}
