/*
 * Fetches widget status and whitelabel settings with a query that takes no variables.
 * WidgetConfigAdapter reads the reply into WidgetConfigData.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.graphql.adapter.WidgetConfigAdapter

class WidgetConfigQuery : Query<WidgetConfigData> {

    companion object {
        const val OPERATION_ID: String =
            "a9461f5a4c06fbcbcfbb4d82141f5e6543a9dcd24a50678a9806f51792716384"
    }

    override fun id(): String = OPERATION_ID

    override fun name() = "WidgetConfig"


    override fun rootField() = rootField("Query")

    override fun document() = "query WidgetConfig { widgetConfig { status whitelabel } }"

    override fun adapter(): Adapter<WidgetConfigData> = WidgetConfigAdapter.obj()

    /**
     * Left empty because document() declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {}

    /**
     * The class has no state, so any two instances of it are equal. hashCode() returns the class
     * hash to match.
     */
    override fun equals(other: Any?) = other != null && other.javaClass == this::class.java

    override fun hashCode() = this::class.hashCode()
}
