package app.chat.uri

import android.content.Context
import app.chat.model.ContentUri

/** The picked document's uri as the chat's [ContentUri]. */
fun Context.chatResolvedUri(uri: String): ContentUri? = ContentUri(uri)
