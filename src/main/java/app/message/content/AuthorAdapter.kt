package app.message.content

object AuthorAdapter : F4.a_2<NotificationAuthor> {
  /**
   * Fields may come in any order; the loop stops once V1 returns an index not matched below.
   */
  override fun b(reader: J4.f_2, customScalarAdapters: F4.p_2): NotificationAuthor {
    var typename: String? = null
    var appId: String? = null
    var userId: String? = null
    var metadata: Metadata? = null
    while (true) {
      // index of the next field name among the keys
      when (reader.V1(keys)) {
        0 -> typename = F4.b_2.a.b(reader, customScalarAdapters)
        1 -> appId = F4.b_2.a.b(reader, customScalarAdapters)
        // userId is read with the i adapter and may stay null.
        2 -> userId = F4.b_2.i.b(reader, customScalarAdapters)
        3 -> metadata = F4.b_2.c(MetadataAdapter, false).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename, appId and metadata are required, and a missing one throws naming that field;
    // userId alone may be absent.
    return NotificationAuthor(
      typename = typename ?: throw G.l_2.a(reader, "__typename"),
      appId = appId ?: throw G.l_2.a(reader, "appId"),
      userId = userId,
      metadata = metadata ?: throw G.l_2.a(reader, "metadata"),
    )
  }

  override fun a(writer: J4.g_2, customScalarAdapters: F4.p_2, value: NotificationAuthor) {
    writer.O("__typename")
    F4.b_2.a.a(writer, customScalarAdapters, value.typename)
    writer.O("appId")
    F4.b_2.a.a(writer, customScalarAdapters, value.appId)
    writer.O("userId")
    F4.b_2.i.a(writer, customScalarAdapters, value.userId)
    writer.O("metadata")
    F4.b_2.c(MetadataAdapter, false).a(writer, customScalarAdapters, value.metadata)
  }

  /**
   * Order must match the branches in b: 0 is __typename, 1 appId, 2 userId, 3 metadata.
   */
  val keys = listOf(
    "__typename",
    "appId",
    "userId",
    "metadata",
  )
}
