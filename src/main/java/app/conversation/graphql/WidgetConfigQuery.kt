package app.conversation.graphql

import F4.G_2
import F4.a_2
import F4.b_2
import F4.p_2
import J4.g_2
import app.graphql.adapter.WidgetConfigAdapter

class WidgetConfigQuery : G_2<Data> {

    companion object {
        const val OPERATION_ID: String =
            "a9461f5a4c06fbcbcfbb4d82141f5e6543a9dcd24a50678a9806f51792716384"
    }

    override fun b(): String = OPERATION_ID

    override fun name() = "WidgetConfig"

    override fun c() = "query WidgetConfig { widgetConfig { status whitelabel } }"

    override fun a(): a_2<Data> = b_2.d(WidgetConfigAdapter, false, 1, null)

    /**
     * The query declares no variables, so nothing is written.
     */
    override fun d(writer: g_2, customScalarAdapters: p_2, withDefaults: Boolean) {}

    /**
     * Every instance is equal because the query has no fields, and hashCode matches by class
     * alone.
     */
    override fun equals(other: Any?) = other != null && other.javaClass == this::class.java

    override fun hashCode() = this::class.hashCode()
}
