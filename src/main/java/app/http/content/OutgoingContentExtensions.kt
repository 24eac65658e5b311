/*
 * Adds an emptiness check that is true only for NoContent bodies.
 */
package app.http.content

public val OutgoingContent.isEmpty: Boolean get() = this is OutgoingContent.NoContent
