/*
 * Navigation event to show an image URL in the gallery dialog.
 */
package app.chat5

data class Gallery(val imageUrl: String) : ChatViewModel.Navigation()
