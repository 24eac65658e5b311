package contentcapture

import androidx.compose.ui.contentcapture.ContentCaptureEventType
import androidx.compose.ui.platform.coreshims.ViewStructureCompat

/**
 * An event that occurred in a content capture session, holding its id, timestamp, type and
 * an optional [ViewStructureCompat].
 */
internal data class ContentCaptureEvent(
    public val id: Int,
    public val timestamp: Long,
    public val type: ContentCaptureEventType,
    public val structureCompat: ViewStructureCompat?,
)
