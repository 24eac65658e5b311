/*
 * Converts a polymorphic message payload between JSON and Payload, choosing the content from the
 * object's __typename. fromJson first reads only __typename. It then tests that typename against
 * each fragment's possible type, and on a match rewinds the reader and parses the same object
 * again with that fragment's fields. The result keeps the typename plus one nullable property per
 * fragment. toJson reverses this, writing __typename and the fields of every non-null property
 * into one flat object that the caller must already have opened.
 */
package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

object PayloadAdapter : Adapter<Payload> {
  /**
   * Only __typename is looked up in the first pass; the fragment readers below get the other keys
   * after rewinding.
   */
  val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Payload {
    // Declared ahead of the type checks, unlike the other fragment properties, and set only by the
    // Announcement branch near the end.
    var announcement: Announcement? = null
    var typename: String? = null
    // Stops once selectName returns any index but 0; a typename not reached by then stays null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A payload without __typename throws IllegalStateException here, since every branch below
    // needs it to pick a fragment.
    check(typename != null) { "__typename was not found" }

    // Each matching fragment rewinds the reader and reads the object again from its start
    var text: Text? = null
    // possibleTypes matches the typename exactly, so typename "Text" fills text and leaves the
    // other fourteen properties null; Text is read inline by index into
    // TextAdapter.RESPONSE_FIELDS rather than through an adapter call.
    if (possibleTypes("Text").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      var textValue: String? = null
      while (true) {
        when (reader.selectName(TextAdapter.RESPONSE_FIELDS)) {
          0 -> textValue = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A matched Text object that lacks this field throws missingField instead of yielding a Text
      // with no content.
      text = Text(textValue ?: throw missingField(reader, "value"))
    }

    var file: app.message.content.FileContent? = null
    // File content is handed entirely to FileContentAdapter, which reads from the rewound start of
    // the object.
    if (possibleTypes("File").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      file = FileContentAdapter.fromJson(reader, customScalarAdapters)
    }

    var button: app.message.content.ButtonRef? = null
    // For a Button typename only index 0 of ButtonRefAdapter.RESPONSE_FIELDS is kept; its absence
    // throws missingField for buttonId.
    if (possibleTypes("Button").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      var buttonId: String? = null
      while (true) {
        when (reader.selectName(ButtonRefAdapter.RESPONSE_FIELDS)) {
          0 -> buttonId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      button = ButtonRef(buttonId ?: throw missingField(reader, "buttonId"))
    }

    var urlButtonTemplate: app.message.content.UrlButtonTemplate? = null
    // UrlButtonTemplate objects are parsed by MessageActionAdapter, while toJson writes their
    // message, caption and url fields inline.
    if (possibleTypes("UrlButtonTemplate").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      urlButtonTemplate = MessageActionAdapter.fromJson(reader, customScalarAdapters)
    }

    var callButtonTemplate: app.message.content.CallButtonTemplate? = null
    // Call button templates are read by CallTemplateAdapter; the writer side emits message,
    // caption and phoneNumber by hand.
    if (possibleTypes("CallButtonTemplate").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      callButtonTemplate = CallTemplateAdapter.fromJson(reader, customScalarAdapters)
    }

    var quickButtonsTemplate: app.message.content.QuickButtonsTemplate? = null
    // Quick and persistent button templates each have their own reader; on writing, their buttons
    // go through different element adapters.
    if (possibleTypes("QuickButtonsTemplate").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      quickButtonsTemplate = QuickButtonsTemplateAdapter.fromJson(reader, customScalarAdapters)
    }

    var persistentButtonsTemplate: app.message.content.PersistentButtonsTemplate? = null
    if (possibleTypes("PersistentButtonsTemplate").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      persistentButtonsTemplate = PersistentButtonsTemplateAdapter.fromJson(reader, customScalarAdapters)
    }

    var imageTemplate: app.message.content.ImageTemplate? = null
    if (possibleTypes("ImageTemplate").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      imageTemplate = ImageTemplateAdapter.fromJson(reader, customScalarAdapters)
    }

    var carouselTemplate: app.message.content.CarouselTemplate? = null
    if (possibleTypes("CarouselTemplate").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      carouselTemplate = CarouselTemplateAdapter.fromJson(reader, customScalarAdapters)
    }

    var typingOn: app.message.content.TypingOn? = null
    // A TypingOn object must carry index 0 of TypingOnAdapter.RESPONSE_FIELDS, or missingField
    // reports placeholder.
    if (possibleTypes("TypingOn").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      var placeholder: Boolean? = null
      while (true) {
        when (reader.selectName(TypingOnAdapter.RESPONSE_FIELDS)) {
          // placeholder is a Boolean, read with BooleanAdapter and written back with the same adapter.
          0 -> placeholder = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      typingOn = TypingOn(placeholder ?: throw missingField(reader, "placeholder"))
    }

    var locationTemplate: app.message.content.LocationTemplate? = null
    // Only one string is read for a location template; missingField reports it as message even
    // though the local is locationMessage.
    if (possibleTypes("LocationTemplate").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      var locationMessage: String? = null
      while (true) {
        when (reader.selectName(LocationTemplateAdapter.RESPONSE_FIELDS)) {
          0 -> locationMessage = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      locationTemplate = LocationTemplate(locationMessage ?: throw missingField(reader, "message"))
    }

    var location: app.message.content.Coordinates? = null
    // Matching is exact, so a typename of LocationTemplate does not fill location; this branch
    // reads coordinates through CoordinatesAdapter.
    if (possibleTypes("Location").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      location = CoordinatesAdapter.fromJson(reader, customScalarAdapters)
    }

    var videoTemplate: app.message.content.VideoTemplate? = null
    // Video templates are read by VideoTemplateAdapter but written inline as url plus a buttons
    // array.
    if (possibleTypes("VideoTemplate").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      videoTemplate = VideoTemplateAdapter.fromJson(reader, customScalarAdapters)
    }

    var audioTemplate: app.message.content.AudioTemplate? = null
    // An audio template holds just one string, whose absence throws missingField for url.
    if (possibleTypes("AudioTemplate").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      var audioUrl: String? = null
      while (true) {
        when (reader.selectName(AudioTemplateAdapter.RESPONSE_FIELDS)) {
          0 -> audioUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      audioTemplate = AudioTemplate(audioUrl ?: throw missingField(reader, "url"))
    }

    // Reuses the companion fromJson of AnnouncementAdapter, which reads text and visibility from
    // the same flat object.
    if (possibleTypes("Announcement").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      announcement = AnnouncementAdapter.fromJson(reader, customScalarAdapters)
    }
    // Every property not matched by the typename reaches the constructor as null, so an unknown
    // typename yields a Payload holding only the typename.
    return Payload(typename = typename, text = text, file = file, button = button,
        urlButtonTemplate = urlButtonTemplate, callButtonTemplate = callButtonTemplate,
        quickButtonsTemplate = quickButtonsTemplate, persistentButtonsTemplate =
        persistentButtonsTemplate, imageTemplate = imageTemplate, carouselTemplate =
        carouselTemplate, typingOn = typingOn, locationTemplate = locationTemplate, location =
        location, videoTemplate = videoTemplate, audioTemplate = audioTemplate, announcement =
        announcement)
  }

  /**
   * No beginObject or endObject is written here, so the caller must wrap this call in an open
   * object; each non-null property adds its keys to that same object.
   */
  override fun toJson(writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Payload,
  ) {
    // __typename is written unconditionally, matching the check in fromJson that rejects payloads
    // without it.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // The is-check also smart-casts text, letting the next line read value.text.value without a
    // null assertion.
    if (value.text is Text) {
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.text.value)
    }
    if (value.file != null) {
      FileContentAdapter.toJson(writer, customScalarAdapters, value.file)
    }
    if (value.button != null) {
      writer.name("buttonId")
      StringAdapter.toJson(writer, customScalarAdapters, value.button.buttonId)
    }
    // Several branches write the same keys, such as message or url; a Payload built by fromJson
    // has at most one non-null property, so only one branch runs for it.
    if (value.urlButtonTemplate != null) {
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.urlButtonTemplate.message)
      writer.name("caption")
      StringAdapter.toJson(writer, customScalarAdapters, value.urlButtonTemplate.caption)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.urlButtonTemplate.url)
    }
    if (value.callButtonTemplate != null) {
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.callButtonTemplate.message)
      writer.name("caption")
      StringAdapter.toJson(writer, customScalarAdapters, value.callButtonTemplate.caption)
      writer.name("phoneNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.callButtonTemplate.phoneNumber)
    }
    // list() turns the buttons into a JSON array and obj() wraps each button in its own nested
    // object.
    if (value.quickButtonsTemplate != null) {
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.quickButtonsTemplate.message)
      writer.name("buttons")
      // Quick buttons use obj(), while persistent and video buttons use obj(true).
      ActionButtonDefaultAdapter.obj().list().toJson(writer, customScalarAdapters, value.quickButtonsTemplate.buttons)
    }
    if (value.persistentButtonsTemplate != null) {
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.persistentButtonsTemplate.message)
      writer.name("buttons")
      ActionButtonAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.persistentButtonsTemplate.buttons)
    }
    // Image and carousel templates write their own fields through their adapters directly into the
    // open object.
    if (value.imageTemplate != null) {
      ImageTemplateAdapter.toJson(writer, customScalarAdapters, value.imageTemplate)
    }
    if (value.carouselTemplate != null) {
      CarouselTemplateAdapter.toJson(writer, customScalarAdapters, value.carouselTemplate)
    }
    if (value.typingOn != null) {
      writer.name("placeholder")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.typingOn.placeholder)
    }
    if (value.locationTemplate != null) {
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.locationTemplate.message)
    }
    // Coordinates are written inline here, although reading goes through CoordinatesAdapter.
    if (value.location != null) {
      // Latitude and longitude go through DoubleAdapter, not the string adapter used for other fields.
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.location.latitude)
      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.location.longitude)
    }
    if (value.videoTemplate != null) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.videoTemplate.url)
      writer.name("buttons")
      ActionButtonAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.videoTemplate.buttons)
    }
    // Audio templates write only url, the single field AudioTemplate is built from in fromJson.
    if (value.audioTemplate != null) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.audioTemplate.url)
    }
    // Delegates to the companion toJson, which adds text and the raw string of visibility to this
    // object.
    if (value.announcement != null) {
      AnnouncementAdapter.toJson(writer, customScalarAdapters, value.announcement)
    }
  }
}
