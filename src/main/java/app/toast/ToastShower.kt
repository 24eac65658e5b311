/*
 * Builds and shows an Android Toast from Compose colors, sizes and bitmaps. If a background color
 * is given, it inflates the custom_toast layout and styles it with a rounded background, padding,
 * an optional icon and the text settings. Otherwise it uses the platform text toast and restyles
 * its text only below Android R. Gravity and offsets are then applied, with any failure logged
 * rather than thrown, and the toast is shown on the UI thread when the context is an Activity.
 */
package app.toast

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import group.sunfinance.momani.client.R
import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import io.sentry.android.core.SentryLogcatAdapter

fun show(
    context: Context,
    message: String,
    duration: ToastDuration,
    gravity: ToastGravity,
    backgroundColor: Color?,
    textColor: Color?,
    padding: ToastPadding?,
    cornerRadius: Int?,
    textSize: TextUnit,
    topOffset: Int,
    bottomOffset: Int,
    icon: ImageBitmap?,
    iconSize: Int
) {
    // Both whens are exhaustive over the sealed classes, so adding a subclass forces an update
    // here.
    val gravityValue = when (gravity) {
        ToastGravity.Top -> Gravity.TOP
        ToastGravity.Center -> Gravity.CENTER
        ToastGravity.Bottom -> Gravity.BOTTOM
    }

    val durationValue = when (duration) {
        ToastDuration.Short -> Toast.LENGTH_SHORT
        ToastDuration.Long -> Toast.LENGTH_LONG
    }

    // Cria toast com view customizada apenas se houver cor de fundo
    val toast = if (backgroundColor != null) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = layoutInflater.inflate(R.layout.custom_toast, null)

        val textView = layout.findViewById<TextView>(R.id.toast_message)!!
        textView.text = message

        val imageView = layout.findViewById<ImageView>(R.id.toast_icon)!!

        // Configura icone se fornecido
        if (icon != null) {
            val bitmap = icon.asAndroidBitmap()
            imageView.setImageBitmap(bitmap)
            imageView.visibility = View.VISIBLE

            // iconSize is in dp, for example 24 at density 2.0 gives 48 px for both width and
            // height.
            val sizePx = (iconSize * context.resources.displayMetrics.density).toInt()
            val params = imageView.layoutParams
            params.width = sizePx
            params.height = sizePx
            imageView.layoutParams = params
        } else {
            imageView.visibility = View.GONE
        }

        // Cria e configura o background
        val background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor.toArgb())
            // A null radius falls back to 100 px.
            this.cornerRadius = cornerRadius?.toFloat() ?: 100f
        }

        // These defaults apply only when no padding is passed; the values are used as pixels by
        // setPadding.
        val finalPadding = padding ?: ToastPadding(30, 30, 60, 60)

        layout.background = background
        layout.setPadding(
            finalPadding.left,
            finalPadding.top,
            finalPadding.right,
            finalPadding.bottom
        )

        // The TextView textSize setter takes sp, so only the number is used and the TextUnit's own
        // unit is not checked.
        textView.textSize = textSize.value

        if (textColor != null) {
            textView.setTextColor(textColor.toArgb())
        }

        // The inflated layout replaces the toast's whole view, so all styling above comes from it.
        Toast(context).apply {
            this.duration = durationValue
            view = layout
        }
    } else {
        // Toast padrão do Android
        val standardToast = Toast.makeText(context, message, durationValue)
        standardToast.duration = durationValue

        // From Android R the default text toast has no reachable view, so textSize and textColor
        // take effect only on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val textView: TextView = standardToast.view!!.findViewById<TextView>(
                android.R.id.message
            )!!

            textView.textSize = textSize.value

            if (textColor != null) {
                textView.setTextColor(textColor.toArgb())
            }
        }

        standardToast
    }

    // Aplica gravity
    try {
        // Center ignores both offsets, Top uses topOffset, and Bottom, the else branch, uses
        // bottomOffset as the vertical offset.
        when (gravityValue) {
            Gravity.CENTER -> toast.setGravity(gravityValue, 0, 0)
            Gravity.TOP -> toast.setGravity(gravityValue, 0, topOffset)
            else -> toast.setGravity(gravityValue, 0, bottomOffset)
        }
    } catch (e: Exception) {
        // The failure is only logged, so the toast is still shown with its default position.
        SentryLogcatAdapter.e("Toast", "Exception : ${e.message}")
    }

    // Mostra na UI thread
    if (context is Activity) {
        context.runOnUiThread { showToast(toast) }
    } else {
        toast.show()
    }
}

/**
 * Called from the runOnUiThread lambda and does nothing for a null toast.
 */
private fun showToast(toast: Toast?) {
    toast?.show()
}
