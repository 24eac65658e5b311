package contentcapture

import viewstructure.StructureCompat

/**
 * An event that occurred in a content capture session, holding its id, timestamp, type and
 * an optional [StructureCompat].
 */
internal data class ContentCaptureEvent(
    public val id: Int,
    public val timestamp: Long,
    public val type: contentcapture.ContentCaptureType,
    public val structureCompat: StructureCompat?,
)
