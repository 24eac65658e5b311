/*
 * Tracks the focus state of a node and turns it into events for an optional l_2 listener, where
 * every d_2 sent is later followed by an e_2 that wraps it. The focus target built in init reports
 * each state change to onFocusStateChange. When the f() result of the state flips, that method
 * invokes onFocusChanged, takes or releases focusLockHandle, tells the nearest
 * FocusBoundsReceiverNode about the stored p_2 value, and then sends events through
 * updateFocusEvent. pendingFocusEvent links a start to its later end, whether that end comes from
 * focus loss, a listener change or a new start.
 */
package app.compose

import D1.o_2
import E0.d_2
import E0.e_2
import E0.i_2
import E0.l_2
import V1.L_2
import V1.p_2
import X1.B0_2
import X1.C0_2
import X1.J0_2
import X1.K0_2
import X1.h_2
import X1.l0_2
import X1.m_2
import X1.v_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class FocusInteractionNode(
    private var focusEventListener: l_2?,
    focusability: Int = androidx.compose.ui.focus.u_2.a.a(),
    private val onFocusChanged: ((Boolean) -> Unit)? = null
) : m_2(),
    B0_2,
    v_2,
    h_2,
    l0_2,
    J0_2 {
    /**
     * Key under which this node is found by traversal.
     */
    private companion object FocusKey

    private var focused: Boolean = false
    private val focusTarget: androidx.compose.ui.focus.q_2
    private var focusProperties: p_2? = null
    /**
     * Taken from b() of the fetched L_2 when focus is gained. Its a() is called and the field is
     * cleared on focus loss and in l2(), and it is replaced in y1().
     */
    private var focusLockHandle: L_2.a_2? = null
    /**
     * Holds the d_2 last sent to the listener that has not yet been followed by an e_2 wrapping
     * it, and is null otherwise.
     */
    private var pendingFocusEvent: d_2? = null

    init {
        // The method reference sends every state change reported through r_2.a to
        // onFocusStateChange.
        focusTarget = A2(
            androidx.compose.ui.focus.r_2.a(focusability, ::onFocusStateChange)
        )
    }

    override fun S(): Any {
        return FocusKey
    }

    override fun e2(): Boolean {
        return focused
    }

    fun requestFocus(): Boolean {
        return focusTarget.h1()
    }

    override fun T(config: e2.C_2) {
        e2.A_2.U(config, focusTarget.h0().f())
        e2.A_2.H(config) { requestFocus() }
    }

    fun setFocusEventListener(listener: l_2?) {
        // Only a different listener triggers detachFocusEvent, so the outgoing listener gets the
        // e_2 for its pending d_2 before the swap. Setting the same listener again keeps the
        // pending event.
        if (focusEventListener != listener) {
            detachFocusEvent()
            focusEventListener = listener
        }
    }

    /**
     * Emits the end of a pending focus interaction to the current listener without suspending
     * and clears it.
     */
    private fun detachFocusEvent() {
        val oldRef = focusEventListener
        pendingFocusEvent?.let {
            oldRef?.a(e_2(it))
        }
        pendingFocusEvent = null
    }


    override fun l2() {
        focusLockHandle?.a()
        focusLockHandle = null
    }

    private fun updateFocusEvent(focused: Boolean) {
        // With no listener, nothing is sent and pendingFocusEvent is left unchanged.
        val oldRef = focusEventListener ?: return
        if (focused) {
            // A start that arrives while another is pending first closes the old one, so at most
            // one d_2 is outstanding at a time.
            pendingFocusEvent?.let { dispatchFocusEvent(oldRef, e_2(it)) }
            pendingFocusEvent = null
            d_2().also {
                dispatchFocusEvent(oldRef, it)
                pendingFocusEvent = it
            }
        } else {
            pendingFocusEvent?.let { dispatchFocusEvent(oldRef, e_2(it)) }
            pendingFocusEvent = null
        }
    }

    private fun dispatchFocusEvent(listener: l_2, event: i_2) {
        // while attached, the event is emitted from a coroutine; if the node's job completes
        // first, it is emitted without suspending
        if (g2()) {
            // If the completion handler fires, a() delivers the event. The handler is disposed
            // only after b() returns, so a job that completes after that point does not deliver
            // the event a second time.
            val dispatcherJob = Z1().coroutineContext[Job]
                ?.invokeOnCompletion { dispatchFocusEventLocal(listener, event, it) }
            Z1().launch {
                listener.b(event)
                dispatcherJob?.dispose()
            }
        } else {
            listener.a(event)
        }
    }

    /**
     * Emits the event without suspending once the node's job has completed.
     */
    private fun dispatchFocusEventLocal(listener: l_2, event: i_2, cause: Throwable?) {
        // cause is ignored, so the event is sent whether the job ended normally or with an error.
        listener.a(event)
    }

    /**
     * Returns the nearest ancestor [FocusBoundsReceiverNode] while this node is attached.
     */
    private fun findParentFocusNode(): FocusBoundsReceiverNode? {
        if (g2()) {
            // Null is returned both when g2() is false and when the found node is of another type.
            val node = K0_2.a(this, FocusBoundsReceiverNode.Key)
            if (node is FocusBoundsReceiverNode) {
                return node
            }
        }
        return null
    }

    private fun propagateFocusProperties() {
        val focusProperties = focusProperties
        // Nothing reaches the parent until E() has stored a p_2 whose c() is true.
        if (focusProperties != null && focusProperties.c()) {
            findParentFocusNode()?.updateFocusedCoordinates(this.focusProperties)
        }
    }

    /**
     * Propagate focus after a FocusState change.
     */
    private fun onFocusStateChange(previous: o_2, current: o_2) {
        if (g2()) {
            val newIsActiveOrParent = current.f()
            val oldIsActiveOrParent = previous.f()
            // Changes that keep f() the same are ignored, so the callback, the handle work and the
            // events happen once per flip.
            if (oldIsActiveOrParent != newIsActiveOrParent) {
                onFocusChanged?.invoke(newIsActiveOrParent)

                if (newIsActiveOrParent) {
                    Z1().launch {
                        b2.b_2.b(this@FocusInteractionNode)
                    }
                    // On gain the handle is taken and then the coordinates are propagated. The
                    // loss branch reverses this by releasing the handle and sending null to the
                    // parent.
                    focusLockHandle = getOrFetchFocusProperties()?.b()
                    propagateFocusProperties()
                } else {
                    focusLockHandle?.a()
                    focusLockHandle = null
                    findParentFocusNode()?.updateFocusedCoordinates(null)
                }
                // This runs after the handle and parent updates and before the listener events, on
                // both gain and loss.
                C0_2.b(this)
                updateFocusEvent(newIsActiveOrParent)
            }
        }
    }

    override fun E(coordinates: p_2) {
        focusProperties = coordinates
        // Coordinates reach the parent only while h0().f() holds. Otherwise they are only stored,
        // for propagation on the next gain.
        if (focusTarget.h0().f()) {
            if (coordinates.c()) {
                propagateFocusProperties()
            } else {
                findParentFocusNode()?.updateFocusedCoordinates(null)
            }
        }
    }

    override fun y1() {
        // The value is fetched on every call but used only while focused.
        val fetched = getOrFetchFocusProperties()

        // while focused, release the current handle and take one from the new value
        if (focusTarget.h0().f()) {
            focusLockHandle?.a()
            focusLockHandle = fetched?.b()
        }
    }

    private fun getOrFetchFocusProperties(): L_2? {
        var focusProperties: L_2? = null
        // The local stays null and is returned as null unless the block assigns it.
        X1.m0_2.a(this) {
            focusProperties = X1.i_2.a(this, V1.M_2.a()) as L_2?
        }
        return focusProperties
    }
}
