package app.conversation.graphql

import app.graphql.error.ErrorType
import app.graphql.type.WhitelabelStatus
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query

// Response data of SignUp, WidgetConfig and updateMessagePreview, and the errors objects of the status mutations.

data class SignupData(val signup: SignUpResult?) : Mutation.Data

data class ErrorListData(val errors: List<ErrorType>?)

data class ErrorsPayloadData(val errors: List<ErrorType>?)

data class ErrorsResultData(val errors: List<ErrorType>?)

data class MessagePreviewData(val updateMessagePreview: String) : Mutation.Data

data class WhitelabelStatusData(val status: WhitelabelStatus, val whitelabel: Boolean)

data class WidgetConfigData(val widgetConfig: WhitelabelStatusData?) : Query.Data
