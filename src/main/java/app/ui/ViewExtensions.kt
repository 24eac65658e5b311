/*
 * Gets a LayoutInflater from the view's own context.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View

fun View.inflaterFrom(): LayoutInflater {
    return LayoutInflater.from(context)
}
