/*
 * Holds a message payload as its typename plus one nullable field per content variant, ranging
 * from text and files through button, media and location templates to typing and announcements.
 * Any variant that is not set stays null, so code reading a payload must check typename or
 * null-check the field it needs. toString prints each variant under an on-prefixed label.
 */
package app.message.content

data class Payload(
  val typename: String,
  val text: Text?,
  val file: FileContent?,
  val button: ButtonRef?,
  val urlButtonTemplate: UrlButtonTemplate?,
  val callButtonTemplate: CallButtonTemplate?,
  val quickButtonsTemplate: QuickButtonsTemplate?,
  val persistentButtonsTemplate: PersistentButtonsTemplate?,
  val imageTemplate: ImageTemplate?,
  val carouselTemplate: CarouselTemplate?,
  val typingOn: TypingOn?,
  val locationTemplate: LocationTemplate?,
  val location: Coordinates?,
  val videoTemplate: VideoTemplate?,
  val audioTemplate: AudioTemplate?,
  val announcement: Announcement?,
) {
  override fun toString(): String =
    "Payload(__typename=$typename, onText=$text, onFile=$file, onButton=$button" +
      ", onUrlButtonTemplate=$urlButtonTemplate, onCallButtonTemplate=$callButtonTemplate" +
      ", onQuickButtonsTemplate=$quickButtonsTemplate, onPersistentButtonsTemplate=$persistentButtonsTemplate" +
      ", onImageTemplate=$imageTemplate, onCarouselTemplate=$carouselTemplate, onTypingOn=$typingOn" +
      ", onLocationTemplate=$locationTemplate, onLocation=$location, onVideoTemplate=$videoTemplate" +
      ", onAudioTemplate=$audioTemplate, onAnnouncement=$announcement)"
}
