package imagetarget

import android.graphics.drawable.Drawable
import android.widget.ImageView

/** A target that gets and sets a [Drawable] on an [ImageView]. */
open class ImageViewTarget(private val imageView: ImageView) : ImageTarget() {

    override fun get(): ImageView = imageView

    override fun getDrawable(): Drawable? = get().drawable

    override fun setDrawable(drawable: Drawable?) = get().setImageDrawable(drawable)

    /**
     * Targets are equal when they wrap the same ImageView, and hashCode follows that view.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is ImageViewTarget && this.get() == other.get()
    }

    override fun hashCode(): Int {
        return get().hashCode()
    }
}
