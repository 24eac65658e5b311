/*
 * Fills accessibility collection metadata on a semantics property receiver from a semantics node's
 * configuration. populateRangeInfo uses the node's CollectionInfo if present. Otherwise, when the
 * node has CollectionItemInfo, it describes a single row or column sized by its Selected-bearing
 * children. populateCollectionItemInfo gives a Selected node its row or column index among such
 * siblings under a parent carrying CollectionItemInfo. Both choose row or column layout through
 * isHorizontallyStacked, and the helper keeps no state between calls.
 */
package app.semantics

import accessibility.SemanticsPropertyReceiver
import collection.handleItemRole
import geometry.PackedOffset
import kotlin.math.abs
import semantics.IndexRange
import semantics.SemanticsNode
import semantics.SemanticsProperties
import semantics.getOrNull
import util.failWith

object SemanticsRangeHelper {
    // True when the summed distances between neighbouring item centers are larger horizontally than vertically
    private fun isHorizontallyStacked(items: List<SemanticsNode>): Boolean {
        // Fewer than two items count as horizontal, so a lone Selected child yields one row with
        // one column.
        if (items.size < 2) {
            return true
        }

        val deltas: List<PackedOffset> = if (items.size <= 1) {
            emptyList()
        } else {
            val result = ArrayList<PackedOffset>()
            var previous = items[0]
            for (i in 1..items.lastIndex) {
                val current = items[i]
                // The center's packed value holds x as float bits in the high 32 bits and y in the
                // low 32 bits, so dx and dy are the absolute gaps between neighbouring centers.
                val dx = abs(
                    Float.fromBits((previous.boundsInRoot.center.packedValue shr 32).toInt()) -
                        Float.fromBits((current.boundsInRoot.center.packedValue shr 32).toInt())
                )
                val dy = abs(
                    Float.fromBits((previous.boundsInRoot.center.packedValue and 0xffffffffL).toInt()) -
                        Float.fromBits((current.boundsInRoot.center.packedValue and 0xffffffffL).toInt())
                )
                // dx and dy are repacked in the same high/low layout, so the sum below can be read
                // back the same way.
                result.add(
                    PackedOffset((dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL))
                )
                previous = current
            }
            result
        }

        // There is one delta fewer than items, and they are summed with PackedOffset's plus
        // operator.
        val total: Long = if (deltas.size == 1) {
            deltas.first().packedValue
        } else {
            if (deltas.isEmpty()) {
                failWith("Empty collection can't be reduced.")
            }
            var accumulated = deltas.first()
            for (i in 1..deltas.lastIndex) {
                accumulated += deltas[i]
            }
            accumulated.packedValue
        }

        val totalX = Float.fromBits((total shr 32).toInt())
        // Centers (0,0), (10,2) and (20,1) give deltas (10,2) and (10,1), totalling x 20 and y 3,
        // so 3 < 20 means horizontal. A tie counts as vertical.
        return Float.fromBits((total and 0xffffffffL).toInt()) < totalX
    }

    fun hasRangeInfo(node: SemanticsNode): Boolean {
        return (node.config.getOrNull(SemanticsProperties.CollectionInfo) != null) ||
                (node.config.getOrNull(SemanticsProperties.CollectionItemInfo) != null)
    }

    private fun IndexRange.isInvalidRange(): Boolean {
        // A range counts as invalid when either bound is negative.
        return first < 0 || last < 0
    }

    fun populateRangeInfo(
        semanticsNode: SemanticsNode,
        properties: SemanticsPropertyReceiver
    ) {
        with(semanticsNode) {
            val collectionInfo = config.getOrNull(SemanticsProperties.CollectionInfo)

            // The node's own CollectionInfo takes precedence, mapped through toRangeInfo.
            if (collectionInfo != null) {
                properties.setRangeInfo(collectionInfo.toRangeInfo())
            } else {
                val validChildren = mutableListOf<SemanticsNode>()

                // Children are gathered only when the node itself carries CollectionItemInfo, and
                // only those with a Selected entry count. If none qualify, no range info is set.
                if (config.getOrNull(SemanticsProperties.CollectionItemInfo) != null) {
                    for (child in children) {
                        if (child.config.contains(SemanticsProperties.Selected)) {
                            validChildren.add(child)
                        }
                    }
                }

                if (validChildren.isNotEmpty()) {
                    val isHorizontal = isHorizontallyStacked(validChildren)

                    // Three Selected children placed side by side give rows 1 and columns 3.
                    // Stacked vertically, they give rows 3 and columns 1.
                    properties.setRangeInfo(
                        SemanticsPropertyReceiver.RangeInfo.of(
                            rows = if (isHorizontal) 1 else validChildren.count(),
                            columns = if (isHorizontal) validChildren.count() else 1,
                            false,
                            0
                        )
                    )
                }
            }
        }
    }

    fun populateCollectionItemInfo(
        semanticsNode: SemanticsNode,
        properties: SemanticsPropertyReceiver
    ) {
        with(semanticsNode) {
            handleItemRole(config.getOrNull(SemanticsProperties.CollectionItemRoleKey))

            // The parent is treated as the collection only when it carries CollectionItemInfo,
            // matching the condition populateRangeInfo uses to count the children.
            val collectionNode = parent

            if (collectionNode != null &&
                collectionNode.config.getOrNull(SemanticsProperties.CollectionItemInfo) != null
            ) {
                val collectionInfo =
                    collectionNode.config.getOrNull(SemanticsProperties.CollectionInfo)

                // Proceeds when the parent has no CollectionInfo, or has one whose bounds are both
                // non-negative.
                if (collectionInfo == null || !collectionInfo.isInvalidRange()) {
                    // Only nodes that themselves carry Selected get an item position.
                    if (config.contains(SemanticsProperties.Selected)) {
                        val validAdjacentChildren =
                            mutableListOf<SemanticsNode>()

                        var precedingSiblingCount = 0

                        for (child in collectionNode.children) {
                            if (child.config.contains(SemanticsProperties.Selected)) {
                                validAdjacentChildren.add(child)

                                // The index counts Selected siblings placed before this node. With
                                // sibling place orders 0, 1, 2 and this node at 2, the index is 2.
                                if (child.layoutInfo.placeOrder < layoutInfo.placeOrder) {
                                    precedingSiblingCount++
                                }
                            }
                        }

                        if (validAdjacentChildren.isNotEmpty()) {
                            val isHorizontal = isHorizontallyStacked(validAdjacentChildren)

                            // For a horizontal layout the index goes into the column with row 0.
                            // For a vertical one it goes into the row with column 0.
                            SemanticsPropertyReceiver.CollectionItemInfo.of(
                                rowIndex = if (isHorizontal) 0 else precedingSiblingCount,
                                rowSpan = 1,
                                columnIndex = if (isHorizontal) precedingSiblingCount else 0,
                                columnSpan = 1,
                                heading = false,
                                selected = config.getOrElse(SemanticsProperties.Selected) {
                                    false
                                }
                            )?.let {
                                properties.setCollectionItemInfo(it)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun IndexRange.toRangeInfo(): SemanticsPropertyReceiver.RangeInfo {
        // The range's first becomes rows and its last becomes columns, so a range 0..4 yields rows
        // 0 and columns 4.
        return SemanticsPropertyReceiver.RangeInfo.of(
            rows = first,
            columns = last,
            false,
            0
        )
    }
}
