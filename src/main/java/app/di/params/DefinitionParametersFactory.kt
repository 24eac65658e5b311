/*
 * Builds DefinitionParameters either empty or from varargs, with no useFirst preference and the
 * cursor at zero.
 */
package app.di.params

object DefinitionParametersFactory {

    @JvmStatic
    fun empty(): DefinitionParameters {
        return DefinitionParameters()
    }

    @JvmStatic
    fun of(vararg parameters: Any?): DefinitionParameters {
        return DefinitionParameters(parameters.toList())
    }

}
