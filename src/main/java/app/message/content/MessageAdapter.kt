package app.message.content

/**
 * Reads a Payload in stages: __typename first, then one pass per fragment whose type check passes.
 * The writer puts all fields back into a single flat object.
 */
object MessageAdapter : F4.a_2<Payload> {
  /**
   * Only __typename is looked up in this pass; any other field ends it and is left for the
   * fragment passes.
   */
  val POSSIBLE_TYPES = listOf(
    "__typename"
  )

  override fun b(reader: J4.f_2, customScalarAdapters: F4.p_2): Payload {
    var announcement: Announcement? = null
    var typename: String? = null
    while (true) {
      when (reader.V1(POSSIBLE_TYPES)) {
        0 -> typename = F4.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    val __typename = typename
    // Without __typename no fragment can be tested, so decoding stops here with an
    // IllegalStateException.
    check(__typename != null) { "__typename was not found" }

    // Each matching fragment rewinds the reader and reads the object again from its start
    var text: Text? = null
    // Text has the single field "value"; if it is missing, decoding throws with that name.
    if (F4.l_2.c(F4.l_2.e("Text"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)) {
      reader.J()
      var textValue: String? = null
      while (true) {
        when (reader.V1(TextAdapter.RESPONSE_FIELDS)) {
          0 -> textValue = F4.b_2.a.b(reader, customScalarAdapters)
          else -> break
        }
      }
      text = Text(textValue ?: throw G.l_2.a(reader, "value"))
    }

    var file: app.message.content.FileContent? = null
    if (F4.l_2.c(F4.l_2.e("File"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)) {
      reader.J()
      file = FileContentAdapter.fromJson(reader, customScalarAdapters)
    }

    var button: app.message.content.ButtonRef? = null
    if (F4.l_2.c(F4.l_2.e("Button"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)) {
      reader.J()
      var buttonId: String? = null
      while (true) {
        when (reader.V1(ButtonRefAdapter.RESPONSE_FIELDS)) {
          0 -> buttonId = F4.b_2.a.b(reader, customScalarAdapters)
          else -> break
        }
      }
      // buttonId is required whenever the Button check passes.
      button = ButtonRef(buttonId ?: throw G.l_2.a(reader, "buttonId"))
    }

    var urlButtonTemplate: app.message.content.UrlButtonTemplate? = null
    if (F4.l_2.c(F4.l_2.e("UrlButtonTemplate"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)) {
      reader.J()
      // Only the read side goes through MessageActionAdapter; the write side spells out message,
      // caption and url by hand.
      urlButtonTemplate = MessageActionAdapter.fromJson(reader, customScalarAdapters)
    }

    var callButtonTemplate: app.message.content.CallButtonTemplate? = null
    if (F4.l_2.c(F4.l_2.e("CallButtonTemplate"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)) {
      reader.J()
      callButtonTemplate = CallTemplateAdapter.fromJson(reader, customScalarAdapters)
    }

    var quickButtonsTemplate: app.message.content.QuickButtonsTemplate? = null
    if (F4.l_2.c(F4.l_2.e("QuickButtonsTemplate"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)) {
      reader.J()
      quickButtonsTemplate = QuickButtonsTemplateAdapter.fromJson(reader, customScalarAdapters)
    }

    var persistentButtonsTemplate: app.message.content.PersistentButtonsTemplate? = null
    if (F4.l_2.c(F4.l_2.e("PersistentButtonsTemplate"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)) {
      reader.J()
      persistentButtonsTemplate = PersistentButtonsTemplateAdapter.fromJson(reader, customScalarAdapters)
    }

    var imageTemplate: app.message.content.ImageTemplate? = null
    if (F4.l_2.c(F4.l_2.e("ImageTemplate"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)) {
      reader.J()
      imageTemplate = ImageTemplateAdapter.fromJson(reader, customScalarAdapters)
    }

    var carouselTemplate: app.message.content.CarouselTemplate? = null
    if (F4.l_2.c(F4.l_2.e("CarouselTemplate"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)) {
      reader.J()
      carouselTemplate = CarouselTemplateAdapter.fromJson(reader, customScalarAdapters)
    }

    var typingOn: app.message.content.TypingOn? = null
    if (F4.l_2.c(F4.l_2.e("TypingOn"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)) {
      reader.J()
      var placeholder: Boolean? = null
      while (true) {
        when (reader.V1(TypingOnAdapter.RESPONSE_FIELDS)) {
          // placeholder is a Boolean, read with F4.b_2.f and written back with the same adapter.
          0 -> placeholder = F4.b_2.f.b(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only an absent placeholder throws; false is a valid value and is kept.
      typingOn = TypingOn(placeholder ?: throw G.l_2.a(reader, "placeholder"))
    }

    var locationTemplate: app.message.content.LocationTemplate? = null
    if (F4.l_2.c(F4.l_2.e("LocationTemplate"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)) {
      reader.J()
      var locationMessage: String? = null
      while (true) {
        when (reader.V1(LocationTemplateAdapter.RESPONSE_FIELDS)) {
          0 -> locationMessage = F4.b_2.a.b(reader, customScalarAdapters)
          else -> break
        }
      }
      // The error names the JSON field "message", not the local variable.
      locationTemplate = LocationTemplate(locationMessage ?: throw G.l_2.a(reader, "message"))
    }

    var location: app.message.content.Coordinates? = null
    if (F4.l_2.c(F4.l_2.e("Location"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)) {
      reader.J()
      location = CoordinatesAdapter.fromJson(reader, customScalarAdapters)
    }

    var videoTemplate: app.message.content.VideoTemplate? = null
    if (F4.l_2.c(F4.l_2.e("VideoTemplate"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)) {
      reader.J()
      videoTemplate = VideoTemplateAdapter.fromJson(reader, customScalarAdapters)
    }

    var audioTemplate: app.message.content.AudioTemplate? = null
    if (F4.l_2.c(F4.l_2.e("AudioTemplate"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)) {
      reader.J()
      var audioUrl: String? = null
      while (true) {
        when (reader.V1(AudioTemplateAdapter.RESPONSE_FIELDS)) {
          0 -> audioUrl = F4.b_2.a.b(reader, customScalarAdapters)
          else -> break
        }
      }
      // The error names the JSON field "url", not the local variable.
      audioTemplate = AudioTemplate(audioUrl ?: throw G.l_2.a(reader, "url"))
    }

    if (F4.l_2.c(F4.l_2.e("Announcement"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)) {
      reader.J()
      // Going through AnnouncementAdapter means an unknown visibility arrives as UNKNOWN__ instead
      // of failing.
      announcement = AnnouncementAdapter.fromJson(reader, customScalarAdapters)
    }
    // Fragments whose check did not pass stay null in the Payload.
    return Payload(__typename = __typename, text = text, file = file, button = button,
        urlButtonTemplate = urlButtonTemplate, callButtonTemplate = callButtonTemplate,
        quickButtonsTemplate = quickButtonsTemplate, persistentButtonsTemplate =
        persistentButtonsTemplate, imageTemplate = imageTemplate, carouselTemplate =
        carouselTemplate, typingOn = typingOn, locationTemplate = locationTemplate, location =
        location, videoTemplate = videoTemplate, audioTemplate = audioTemplate, announcement =
        announcement)
  }

  /**
   * Writes __typename, then the fields of every non-null fragment into the same object with no
   * nesting. Two fragments sharing a key such as message or url would each write it.
   */
  override fun a(
    writer: J4.g_2,
    customScalarAdapters: F4.p_2,
    `value`: Payload,
  ) {
    writer.O("__typename")
    F4.b_2.a.a(writer, customScalarAdapters, value.__typename)

    // Written under "value", the same key that is read for Text.
    if (value.text is Text) {
      writer.O("value")
      F4.b_2.a.a(writer, customScalarAdapters, value.text.value)
    }
    if (value.file != null) {
      FileContentAdapter.toJson(writer, customScalarAdapters, value.file)
    }
    if (value.button != null) {
      writer.O("buttonId")
      F4.b_2.a.a(writer, customScalarAdapters, value.button.buttonId)
    }
    if (value.urlButtonTemplate != null) {
      writer.O("message")
      F4.b_2.a.a(writer, customScalarAdapters, value.urlButtonTemplate.message)
      writer.O("caption")
      F4.b_2.a.a(writer, customScalarAdapters, value.urlButtonTemplate.caption)
      writer.O("url")
      F4.b_2.a.a(writer, customScalarAdapters, value.urlButtonTemplate.url)
    }
    if (value.callButtonTemplate != null) {
      writer.O("message")
      F4.b_2.a.a(writer, customScalarAdapters, value.callButtonTemplate.message)
      writer.O("caption")
      F4.b_2.a.a(writer, customScalarAdapters, value.callButtonTemplate.caption)
      writer.O("phoneNumber")
      F4.b_2.a.a(writer, customScalarAdapters, value.callButtonTemplate.phoneNumber)
    }
    if (value.quickButtonsTemplate != null) {
      writer.O("message")
      F4.b_2.a.a(writer, customScalarAdapters, value.quickButtonsTemplate.message)
      writer.O("buttons")
      // Quick buttons pass false to F4.b_2.c, while persistent and video buttons pass true.
      F4.b_2.a(F4.b_2.c(QuickButtonAdapter, false)).d(writer, customScalarAdapters, value.quickButtonsTemplate.buttons)
    }
    if (value.persistentButtonsTemplate != null) {
      writer.O("message")
      F4.b_2.a.a(writer, customScalarAdapters, value.persistentButtonsTemplate.message)
      writer.O("buttons")
      F4.b_2.a(F4.b_2.c(PersistentButtonAdapter, true)).d(writer, customScalarAdapters, value.persistentButtonsTemplate.buttons)
    }
    if (value.imageTemplate != null) {
      ImageTemplateAdapter.toJson(writer, customScalarAdapters, value.imageTemplate)
    }
    if (value.carouselTemplate != null) {
      CarouselTemplateAdapter.toJson(writer, customScalarAdapters, value.carouselTemplate)
    }
    if (value.typingOn != null) {
      writer.O("placeholder")
      F4.b_2.f.a(writer, customScalarAdapters, value.typingOn.placeholder)
    }
    if (value.locationTemplate != null) {
      writer.O("message")
      F4.b_2.a.a(writer, customScalarAdapters, value.locationTemplate.message)
    }
    if (value.location != null) {
      // Latitude and longitude go through F4.b_2.c, not the string adapter used for other fields.
      writer.O("latitude")
      F4.b_2.c.a(writer, customScalarAdapters, value.location.latitude)
      writer.O("longitude")
      F4.b_2.c.a(writer, customScalarAdapters, value.location.longitude)
    }
    if (value.videoTemplate != null) {
      writer.O("url")
      F4.b_2.a.a(writer, customScalarAdapters, value.videoTemplate.url)
      writer.O("buttons")
      F4.b_2.a(F4.b_2.c(VideoButtonAdapter, true)).d(writer, customScalarAdapters, value.videoTemplate.buttons)
    }
    if (value.audioTemplate != null) {
      writer.O("url")
      F4.b_2.a.a(writer, customScalarAdapters, value.audioTemplate.url)
    }
    if (value.announcement != null) {
      AnnouncementAdapter.toJson(writer, customScalarAdapters, value.announcement)
    }
  }
}
