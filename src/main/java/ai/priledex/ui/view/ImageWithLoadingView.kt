/*
 * Shows an image loaded through the Coil image loader held by the plugin-supplied loader, next to
 * a progress indicator in the same frame. Init tints the indicator from the theme's
 * loadingIndicatorColor attribute and sets fit-center scaling; callers can change both later
 * through the public setters. loadImage and loadImageUrl each build a request that targets the
 * inner image view and enqueue it. Only the URL variant attaches a listener that drives the
 * indicator's visibility.
 */
package ai.priledex.ui.view

import ai.priledex.R
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import app.chat.model.ContentUri
import app.image.PriledexSdkImageLoader
import app.image.PriledexSdkImageLoaderImpl
import app.ui.ImageLoadingListener
import app.ui.ProgressBarVisibilityAction
import app.util.getColorFromAttr
import binding.ImageWithLoadingBinding
import coil.request.ImageRequest

internal class ImageWithLoadingView : FrameLayout {

    /**
     * Resolved on the first load, not at construction; the null assertion throws
     * NullPointerException if the plugin supplies no loader.
     */
    private val priledexSdkImageLoaderLazy: Lazy<PriledexSdkImageLoader> =
        lazy { UiPlugins.get().priledexSdkImageLoader()!! }

    internal val binding = inflateImageWithLoadingBinding()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    private fun getPriledexSdkImageLoader() = priledexSdkImageLoaderLazy.value

    init {
        // Runs in init, so every instance starts with the themed tint before any caller override.
        setLoadingViewColorTint(context.getColorFromAttr(R.attr.loadingIndicatorColor))

        setScaleType(ImageView.ScaleType.FIT_CENTER)
    }

    fun setLoadingViewColorTint(@ColorInt color: Int) {
        // ColorStateList.valueOf applies the single color to every state of the indeterminate
        // indicator.
        binding.imageLoadingView.indeterminateTintList = ColorStateList.valueOf(
            color
        )
    }

    fun setScaleType(scaleType: ImageView.ScaleType) {
        binding.imageView.scaleType = scaleType
    }

    fun loadImage(contentUri: ContentUri) {
        // The cast is needed to reach imageLoader. A plugin that returns another
        // PriledexSdkImageLoader implementation makes it throw ClassCastException.
        val priledexSdkImageLoader = getPriledexSdkImageLoader() as PriledexSdkImageLoaderImpl
        val imageView = binding.imageView
        // The content URI's string form is the request data; no listener is attached, so this path
        // leaves the loading indicator's visibility unchanged.
        val request = ImageRequest.Builder(imageView.context)
            .data(contentUri.stringValue)
            .target(imageView)
            .build()
        priledexSdkImageLoader.imageLoader.enqueue(request)
    }

    fun loadImageUrl(imageUrl: String) {
        val priledexSdkImageLoader = getPriledexSdkImageLoader() as PriledexSdkImageLoaderImpl
        val imageView = binding.imageView
        val loadingView = binding.imageLoadingView
        val imageLoader = priledexSdkImageLoader.imageLoader
        val requestBuilder = ImageRequest.Builder(imageView.context)
            .data(imageUrl)
            .target(imageView)
        // the same action handles start, cancel, error and success of the request
        val loadingAction = ProgressBarVisibilityAction(loadingView)
        requestBuilder.listener(
            ImageLoadingListener(loadingAction, loadingAction, loadingAction, loadingAction)
        )
        // Enqueue returns at once; Coil places the image in imageView asynchronously when the
        // request succeeds.
        imageLoader.enqueue(requestBuilder.build())
    }

    private fun inflateImageWithLoadingBinding(): ImageWithLoadingBinding {
        val inflater = LayoutInflater.from(context)
        return ImageWithLoadingBinding.inflate(inflater, this)
    }
}
