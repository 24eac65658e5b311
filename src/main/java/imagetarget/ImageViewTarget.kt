/*
 * Exposes an ImageView's drawable as a read-write target property, with equality and hashing keyed
 * on the wrapped view.
 */
package imagetarget

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.target.GenericViewTarget

/** A target that gets and sets a [Drawable] on an [ImageView]. */
open class ImageViewTarget(private val imageView: ImageView) : GenericViewTarget<ImageView>() {

    override val view: ImageView get() = imageView

    override var drawable: Drawable?
        get() = view.drawable
        set(drawable) = view.setImageDrawable(drawable)

    override fun equals(other: Any?): Boolean {
        // Targets wrapping equal views are equal, including subclasses, which is consistent with
        // hashCode below.
        return this === other || other is ImageViewTarget && this.view == other.view
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }
}
