package app.conversation.graphql

import F4.z_2

/**
 * The property name must match the root field selected in the mutation text.
 */
data class EnableNotificationsData(
        val enableAndroidViaFcmNotifications: ErrorsPayloadData
) : z_2.a_2 {

    override fun toString(): String = "Data(enableAndroidViaFcmNotifications=$enableAndroidViaFcmNotifications)"
}
