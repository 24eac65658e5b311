package app.resources2

// Receivers of the app-resources accessors (the generated Res.string/font/drawable), and the names
// callers reach them by.
object StringScope
object FontScope
object DrawableScope

object Res {
    val string = StringScope
    val font = FontScope
    val drawable = DrawableScope
}

val StringResources = StringScope
val DrawableResources = DrawableScope
