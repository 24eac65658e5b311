/*
 * Bundles two layout settings, avatar visibility and consultant name mode, and offers a shared
 * default.
 */
package app.chat.model

data class LayoutConfiguration(

    val showConsultantAvatar: Boolean,
    val consultantNameMode: ConsultantNameMode
) {

    /**
     * Written out by hand, yet it gives the same text the data class would produce on its own.
     */
    override fun toString(): String {
        return "LayoutConfiguration(showConsultantAvatar=$showConsultantAvatar, consultantNameMode=$consultantNameMode)"
    }

    companion object
    {
        // The default shows the avatar and uses the full consultant name.
        val DEFAULT = LayoutConfiguration(
            showConsultantAvatar = true,
            consultantNameMode = ConsultantNameMode.FULL_NAME
        )
    }
}
