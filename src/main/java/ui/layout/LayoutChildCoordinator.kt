/*
 * Coordinator that measures, hit-tests, draws and answers intrinsic and alignment queries by
 * delegating to measureNode and its children. Measuring runs the node's measure policy over the
 * child measurables, and each placement then marks the node for remeasure outside lookahead. An
 * optional LookaheadDelegate repeats this with lookahead measurables and intrinsics. A shared
 * stroke paint outlines the bounds when the owner asks for it.
 */
package ui.layout

import alignment.AlignmentLine
import androidx.compose.ui.layout.Placeable
import functions.Callback
import graphics.Canvas
import graphics.PaintFactory
import graphics.PaintStyle
import graphics.ThemeColors
import graphics.layer.GraphicsLayer
import pointer.PointerType

/**
 * Coordinator role for a [ModifierAttachment]'s layout node.
 */
internal class LayoutChildCoordinator(
    attachment: ModifierAttachment,
) : NodeCoordinator(attachment) {

    override val layoutNode: LayoutNode = LayoutNode().also { layoutNode ->
        layoutNode.coordinator = this
    }

    /**
     * Set from the start only when the attachment has a lookahead root; otherwise ensureLookahead
     * can assign it later.
     */
    override var lookaheadDelegate: LookaheadDelegateBase? =
        if (attachment.lookaheadRoot != null) LookaheadDelegate() else null
        protected set

    /**
     * Both placement overrides call this after super; during lookahead it returns without marking.
     */
    private fun scheduleRemeasure() {
        if (isInLookahead()) return
        measureNode.layoutDelegate.markRemeasure()
    }

    override fun placeAt(
        position: IntOffset,
        zIndex: Float,
        layer: GraphicsLayer,
    ) {
        super.placeAt(position, zIndex, layer)

        scheduleRemeasure()
    }

    override fun placeWithLayer(position: IntOffset, zIndex: Float, layerBlock: Callback) {
        super.placeWithLayer(position, zIndex, layerBlock)

        scheduleRemeasure()
    }

    override fun minIntrinsicWidth(height: Int): Int =
        with(measureNode) {
            minIntrinsicWidth(height)
        }

    override fun minIntrinsicHeight(height: Int): Int =
        with(measureNode) {
            minIntrinsicHeight(height)
        }

    override fun measure(constraints: Constraints): Placeable {
        // When useLookaheadConstraints is true, the lookahead pass's constraints replace the
        // caller's, and the !! requires a lookahead delegate to exist.
        val resolvedConstraints = if (useLookaheadConstraints) {
            lookaheadDelegate!!.lookaheadConstraints
        } else {
            constraints
        }
        setMeasurementConstraints(resolvedConstraints)

        // Every child's usage marker is reset to NotUsed before the measure policy runs.
        measureNode.children.forEach { child ->
            child.layoutDelegate.usageByParent = ModifierAttachment.UsageByParent.NotUsed
        }

        val measureResult =
            with(measureNode.measurePolicy) {
                measure(measureNode.childMeasurables, resolvedConstraints)
            }
        setMeasureResult(measureResult)

        finishMeasurement()
        return this
    }

    override fun hitTestChildren(
        hitTestSource: HitTestSource,
        position: Offset,
        hitTestResult: HitTestResult,
        pointerType: PointerType,
        isInLayer: Boolean,
    ) {
        var inLayer = isInLayer
        // Children are tested only if the source can hit measureNode and the pointer is either
        // inside the bounds or is a mouse at a finite distance from the measured size.
        val hitTestChildrenEnabled =
            if (hitTestSource.canHit(measureNode)) {
                if (isPointerInside(position)) {
                    true
                } else if (pointerType == PointerType.Mouse &&
                    position.distanceTo(measuredSize).isFinite()
                ) {
                    // A mouse outside the bounds still reaches the children, but not as inside the layer
                    inLayer = false
                    true
                } else {
                    false
                }
            } else {
                false
            }

        if (!hitTestChildrenEnabled) return
        val hitTestChildDidNotHit = hitTestResult.mark()
        val children = measureNode.zSortedChildren
        // The loop walks zSortedChildren from the last index to the first and skips detached
        // children; with three children it tests 2, 1, 0.
        for (index in children.size - 1 downTo 0) {
            val child = children[index]
            if (!child.isAttached) continue
            hitTestSource.hitChild(
                child,
                position,
                hitTestResult,
                pointerType,
                inLayer,
            )
            if (!hitTestResult.hasHit()) continue

            // A hit on a transparent child is cleared and the search goes on; a hit on any other
            // child ends the loop.
            if (child.innerCoordinator.isTransparent()) {
                hitTestResult.clear()
            } else {
                break
            }
        }
        hitTestResult.restore(hitTestChildDidNotHit)
    }

    /**
     * If a lookahead delegate exists, its answer is used. Otherwise the result is the owner's
     * alignment line, or Int.MIN_VALUE when that is absent.
     */
    override fun calculateAlignmentLine(alignmentLine: AlignmentLine): Int =
        lookaheadDelegate?.calculateAlignmentLine(alignmentLine)
            ?: ownerLayoutNode.alignmentLines[alignmentLine]
            ?: Int.MIN_VALUE

    override fun draw(canvas: Canvas, parentLayer: GraphicsLayer?) {
        val layoutNode = measureNode
        val owner = layoutNode.ownerOf()

        // Children are drawn before the border, so the border lies on top.
        layoutNode.zSortedChildren.forEach { child ->
            if (child.isAttached) child.draw(canvas, parentLayer)
        }
        if (owner.showLayoutBounds) {
            drawBorder(canvas, boundsPaint)
        }
    }

    override fun maxIntrinsicWidth(height: Int): Int =
        with(measureNode) {
            maxIntrinsicWidth(height)
        }

    override fun maxIntrinsicHeight(height: Int): Int =
        with(measureNode) {
            maxIntrinsicHeight(height)
        }

    /**
     * Creates the delegate only once; an existing one is kept.
     */
    override fun ensureLookahead() {
        if (lookaheadDelegate == null) {
            lookaheadDelegate = LookaheadDelegate()
        }
    }

    companion object {
        /**
         * A single 1px Highlight stroke paint is shared by all instances for layout bounds.
         */
        private val boundsPaint = PaintFactory.create().apply {
            color(ThemeColors.Highlight)
            strokeWidth = 1.0f
            paintStyle(PaintStyle.Stroke)
        }
    }

    /**
     * Lookahead counterpart that uses lookahead intrinsics, childLookaheadMeasurables and each
     * child's lookaheadPassDelegate.
     */
    private inner class LookaheadDelegate : LookaheadDelegateBase(this@LayoutChildCoordinator) {
        override fun minIntrinsicWidth(height: Int): Int =
            with(measureNode) {
                lookaheadMinIntrinsicWidth(height)
            }

        override fun minIntrinsicHeight(height: Int): Int =
            with(measureNode) {
                lookaheadMinIntrinsicHeight(height)
            }

        override fun measure(constraints: Constraints): Placeable {
            // The constraints are used as given, and no finishMeasurement call follows.
            setConstraints(constraints)
            measureNode.children.forEach {
                it.lookaheadPassDelegate!!.usageByParent = ModifierAttachment.UsageByParent.NotUsed
            }

            val measureResult =
                with(measureNode.measurePolicy) {
                    measure(measureNode.childLookaheadMeasurables, constraints)
                }
            setMeasureResult(measureResult)
            return this
        }

        /**
         * The result, including the Int.MIN_VALUE fallback, is also written to
         * cachedAlignmentLines.
         */
        override fun calculateAlignmentLine(alignmentLine: AlignmentLine): Int =
            ownerLayoutNode.alignmentLines[alignmentLine]
                .let { value ->
                    value ?: Int.MIN_VALUE
                }.also { value ->
                    cachedAlignmentLines[alignmentLine] = value
                }

        override fun onPlaceChildren() {
            measureNode.lookaheadPassDelegate!!.placeChildren()
        }

        override fun maxIntrinsicWidth(height: Int): Int =
            with(measureNode) {
                lookaheadMaxIntrinsicWidth(height)
            }

        override fun maxIntrinsicHeight(height: Int): Int =
            with(measureNode) {
                lookaheadMaxIntrinsicHeight(height)
            }
    }
}
