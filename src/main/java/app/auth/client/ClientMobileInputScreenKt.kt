package app.auth.client

import A0.s0_2
import G0.M0_2
import G0.f_2
import G0.n_2
import G0.r_2
import X1.g_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.y_2
import androidx.compose.ui.d_2
import app.auth.ClientAuthEvent
import app.auth.ClientAuthState
import app.auth.LoginState
import app.input.MobilePhoneField
import app.resources.CommonStrings
import app.resources.next
import app.resources.phoneNumber
import app.resources2.StringScope
import app.resources2.loginWelcome
import app.theme.Dimens
import app.ui.common.LargeSpacer
import app.ui.common.MediumSpacer
import app.ui.common.SmallSpacer
import h1.V3_2
import h1.c1_2
import k1.h1_2
import k1.m2_2
import k1.m_2
import k1.w_2
import s2.j_2
import tb.O_2
import ui.button.SecondaryButton
import ui.image.AppLogo
import x1.e_2
import z1.b_2

fun ClientMobileInputScreen(
    state: ClientAuthState,
    onTriggerEvent: (ClientAuthEvent) -> Unit,
    modifier: d_2?,
    composer: m_2,
    changed: Int,
    defaults: Int
) {
    // dirty starts as the caller's changed bits. Each parameter slot the caller left at zero then
    // gets its own value: 4 or 2 for state, 32 or 16 for onTriggerEvent, and 256 or 128 for
    // modifier. The larger value means the check reported a difference.
    var dirty = changed
    val restartComposer = composer.p(-2062259960)
    if ((changed and 6) == 0) {
        // Bit 8 of changed decides how state is compared. V is used when the bit is clear and l
        // when it is set.
        dirty = (if (if ((changed and 8) == 0) restartComposer.V(state) else restartComposer.l(state)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.l(onTriggerEvent)) 32 else 16
    }
    // Bit 4 of defaults marks modifier as omitted. Its slot is then forced to 0x180, so it is
    // never compared, and d_2.a_5 takes its place inside the body.
    val modifierDefault = defaults and 4
    var currentModifier: d_2?
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
        currentModifier = modifier
    } else if ((changed and 0x180) == 0) {
        currentModifier = modifier
        dirty = dirty or if (restartComposer.V(modifier)) 256 else 128
    } else {
        currentModifier = modifier
    }
    // 0x93 is 147, which is bit 1 plus one bit from each slot. The masked value equals 146 (2 + 16
    // + 128) only when all three slots read "same" and bit 1 is clear.
    if (restartComposer.E((dirty and 0x93) != 146, dirty and 1)) {
        if (modifierDefault != 0) {
            currentModifier = d_2.a_5
        }
        if (w_2.P()) {
            w_2.Y(-2062259960, dirty, -1, "group.example.feature.auth.ui.screen.client.ClientMobileInputScreen (ClientMobileInputScreen.kt:42)")
        }
        // A phone number is complete at nine digits
        val isNextEnabled = state.phoneNumber.length == 9
        // The value 32 means onTriggerEvent was reported changed. The three cached lambdas below
        // are rebuilt only then, or when f() returns m_2.a.a(). Otherwise they keep the
        // onTriggerEvent they first captured.
        val eventsChanged = dirty and 0x70
        var onBack = restartComposer.f()
        if (eventsChanged == 32 || onBack == m_2.a.a()) {
            onBack = { dispatchDismissEvent(onTriggerEvent) }
            restartComposer.M(onBack)
        }
        b_2.b(false, onBack as () -> Unit, restartComposer, 0, 1)
        val boxModifier = androidx.compose.foundation.layout.D_2.f(currentModifier, 0.0f, 1, null)
        val alignments = e_2.a
        val boxPolicy = h_2.i(alignments.o(), false)
        val boxKeyHash = k1.h_2.b(restartComposer, 0).hashCode()
        val boxLocals = restartComposer.I()
        val boxMaterialized = androidx.compose.ui.c_2.e(restartComposer, boxModifier)
        val node = g_2.e_4
        val boxFactory = node.a()
        if (restartComposer.w() == null) {
            k1.h_2.d()
        }
        restartComposer.s()
        if (restartComposer.m()) {
            restartComposer.r(boxFactory)
        } else {
            restartComposer.K()
        }
        val boxUpdater = m2_2.a(restartComposer)
        m2_2.b(boxUpdater, boxPolicy, node.c())
        m2_2.b(boxUpdater, boxLocals, node.e())
        val setBoxKeyHash = node.b()
        // The key hash is written only when m() is true or the stored f() differs. An unchanged
        // hash is never written again.
        if (boxUpdater.m() || boxUpdater.f() != boxKeyHash) {
            boxUpdater.M(boxKeyHash)
            boxUpdater.A(boxKeyHash, setBoxKeyHash)
        }
        m2_2.b(boxUpdater, boxMaterialized, node.d())
        val columnModifier = M0_2.a(
            s0_2.i(
                androidx.compose.foundation.layout.D_2.f(d_2.a_5, 0.0f, 1, null), s0_2.d(0, restartComposer, 0, 1),
                false, null, true, 6, null
            )
        )
        val horizontal = alignments.g()
        val columnPolicy = n_2.a(f_2.a.e(), horizontal, restartComposer, 54)
        val columnKeyHash = k1.h_2.b(restartComposer, 0).hashCode()
        val columnLocals = restartComposer.I()
        val columnMaterialized = androidx.compose.ui.c_2.e(restartComposer, columnModifier)
        val columnFactory = node.a()
        if (restartComposer.w() == null) {
            k1.h_2.d()
        }
        restartComposer.s()
        if (restartComposer.m()) {
            restartComposer.r(columnFactory)
        } else {
            restartComposer.K()
        }
        val columnUpdater = m2_2.a(restartComposer)
        m2_2.b(columnUpdater, columnPolicy, node.c())
        m2_2.b(columnUpdater, columnLocals, node.e())
        val setColumnKeyHash = node.b()
        if (columnUpdater.m() || columnUpdater.f() != columnKeyHash) {
            columnUpdater.M(columnKeyHash)
            columnUpdater.A(columnKeyHash, setColumnKeyHash)
        }
        m2_2.b(columnUpdater, columnMaterialized, node.d())
        AppLogo(
            r_2.a,
            y_2.r(androidx.compose.foundation.layout.D_2.g(d_2.a_5, 0.5f), 0.0f, 0.0f, 0.0f, Dimens.logoBottomPadding, 7, null),
            restartComposer, 6, 0
        )
        SmallSpacer(null, restartComposer, 0, 1)
        val welcome = O_2.h(StringScope.loginWelcome, restartComposer, 0)
        val textAlign = j_2.h(j_2.b.a())
        val theme = c1_2.a
        val themeFlags = c1_2.b
        V3_2.j(
            welcome, null, 0L, null, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null,
            theme.e(restartComposer, themeFlags).c(), restartComposer, 0, 0, 130046
        )
        LargeSpacer(null, restartComposer, 0, 1)
        // Both the field and the button read the same progressBarState, so they follow one loading
        // state.
        val isLoading = state.progressBarState is LoginState.Loading
        val phone = state.phoneNumber
        val phoneLabel = O_2.h(CommonStrings.phoneNumber, restartComposer, 0)
        val fieldShape = theme.d(restartComposer, themeFlags).b()
        var onPhoneChange = restartComposer.f()
        if (eventsChanged == 32 || onPhoneChange == m_2.a.a()) {
            onPhoneChange = { value: String -> dispatchPhoneInput(onTriggerEvent, value) }
            restartComposer.M(onPhoneChange)
        }
        MobilePhoneField(
            phone, onPhoneChange as (String) -> Unit, phoneLabel, null, isLoading, false, fieldShape, null,
            restartComposer, 0, 168
        )
        MediumSpacer(null, restartComposer, 0, 1)
        val buttonState = state.progressBarState
        val nextLabel = O_2.h(CommonStrings.next, restartComposer, 0)
        var onNext = restartComposer.f()
        if (eventsChanged == 32 || onNext == m_2.a.a()) {
            onNext = { dispatchContinueEvent(onTriggerEvent) }
            restartComposer.M(onNext)
        }
        SecondaryButton(
            nextLabel, onNext as () -> Unit, null, buttonState, isNextEnabled, false, null, null,
            restartComposer, LoginState.stable shl 9, 228
        )
        // The first T() closes the column and the second closes the box, in reverse order of the
        // two s() calls. Dropping one would leave the box open.
        restartComposer.T()
        restartComposer.T()
        if (w_2.P()) {
            w_2.X()
        }
    } else {
        restartComposer.C()
    }
    // Re-runs this screen when its scope is invalidated
    val scope = restartComposer.y()
    if (scope != null) {
        // This captures currentModifier after any default substitution, so a rerun passes d_2.a_5
        // rather than the omitted value.
        val finalModifier = currentModifier
        scope.a { nextComposer: m_2, force: Int ->
            updateScreen(state, onTriggerEvent, finalModifier, changed, defaults, nextComposer, force)
        }
    }
}

private fun dispatchDismissEvent(onTriggerEvent: (ClientAuthEvent) -> Unit) {
    onTriggerEvent(ClientAuthEvent.Dismiss)
}

private fun dispatchPhoneInput(onTriggerEvent: (ClientAuthEvent) -> Unit, it: String) {
    onTriggerEvent(ClientAuthEvent.PhoneChanged(it))
}

private fun dispatchContinueEvent(onTriggerEvent: (ClientAuthEvent) -> Unit) {
    onTriggerEvent(ClientAuthEvent.Continue)
}

private fun updateScreen(
    state: ClientAuthState,
    onTriggerEvent: (ClientAuthEvent) -> Unit,
    modifier: d_2?,
    changed: Int,
    defaults: Int,
    composer: m_2,
    force: Int
) {
    // 1 is ORed into changed before h1_2.a, and defaults are passed through unchanged, so an
    // omitted modifier is handled the same way on every rerun.
    ClientMobileInputScreen(state, onTriggerEvent, modifier, composer, h1_2.a(changed or 1), defaults)
}
