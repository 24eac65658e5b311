/*
 * Wraps the enableAndroidViaFcmNotifications result as the data that FcmSettingsAdapter produces
 * for EnableNotificationsMutation.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Mutation


data class EnableNotificationsData(
        val enableAndroidViaFcmNotifications: ErrorsPayloadData
) : Mutation.Data {

    override fun toString(): String = "Data(enableAndroidViaFcmNotifications=$enableAndroidViaFcmNotifications)"
}
