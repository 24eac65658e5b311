package ui.button

import F1.p0_2
import G0.f_2
import G0.n_2
import G0.q_2
import G0.r_2
import G0.u0_2
import G0.y0_2
import X1.g_2
import androidx.compose.foundation.layout.D_2
import androidx.compose.ui.c_2
import androidx.compose.ui.d_2
import h1.Q_2
import h1.V3_2
import h1.V_2
import h1.c1_2
import h2.Y0_2
import k1.h1_2
import k1.m2_2
import k1.m_2
import k1.w_2
import l2.E_2
import u2.h_2
import ui.theme.Dimens
import x1.e_2

/** 数字键盘 */
@Suppress("UNCHECKED_CAST")
fun NumberKeyboard(
    onNumberClick: (Char) -> Unit,
    onBackspaceClick: () -> Unit,
    modifier: d_2?,
    disabled: Boolean,
    composer: m_2,
    changed: Int,
    defaults: Int
) {
    // Each parameter owns a three-bit slot in dirty: onNumberClick 0xe, onBackspaceClick 0x70,
    // modifier 0x380 and disabled 0x1c00. Bit 0 sits below them all. A slot the caller already
    // filled in changed is kept as given.
    var dirty = changed
    val restartComposer = composer.p(-1420664179)
    // A slot is probed only when the caller left it at zero. It becomes 4 if l() returns true and
    // 2 otherwise, so a later test can tell the two results apart.
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.l(onNumberClick)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.l(onBackspaceClick)) 32 else 16)
    }
    // Bit 4 of defaults marks an omitted modifier. Its slot is forced to 0x180, which sets the 128
    // bit, so an omitted modifier reads the same as a probe that returned false.
    val modifierDefault = defaults and 4
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.V(modifier)) 256 else 128)
    }
    val disabledDefault = defaults and 8
    if (disabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.c(disabled)) 2048 else 1024)
    }
    var isDisabled = disabled
    // The mask 0x493 is 1171, bit 0 plus the 2, 16, 128 and 1024 bits, and 1170 leaves out bit 0.
    // The E() argument is false only when all four slots carry their low value and bit 0 is clear.
    // For example, 2|16|128|1024 masks to 1170 and gives false, while 4|16|128|1024 masks to 1168
    // and gives true.
    if (restartComposer.E((dirty and 0x493) != 1170, dirty and 1)) {
        // Omitted values are filled in only on this path. The other path keeps the caller's
        // values, including a null modifier.
        if (modifierDefault != 0) {
            currentModifier = d_2.a_5
        }
        if (disabledDefault != 0) {
            isDisabled = false
        }
        if (w_2.P()) {
            w_2.Y(-1420664179, dirty, -1, "com.example.core.ui.component.button.NumberKeyboard (NumberKeyboard.kt:29)")
        }
        val arrangement = f_2.a
        val alignment = e_2.a
        val columnPolicy = n_2.a(arrangement.p(Dimens.spacing), alignment.g(), restartComposer, 48)
        val columnKeyHash = k1.h_2.b(restartComposer, 0).hashCode()
        val columnLocals = restartComposer.I()
        val columnModifier = c_2.e(restartComposer, currentModifier)
        val node = g_2.e_4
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
        val setColumnHash = node.b()
        // The key hash is written only when m() is true or the stored f() value differs, so an
        // unchanged hash is not stored again.
        if (columnUpdater.m() || columnUpdater.f() != columnKeyHash) {
            columnUpdater.M(columnKeyHash)
            columnUpdater.A(columnKeyHash, setColumnHash)
        }
        m2_2.b(columnUpdater, columnModifier, node.d())
        val columnScope = r_2.a

        // 第一行：1 2 3
        val firstRowArrangement = arrangement.p(Dimens.spacing)
        // This one instance is shared by all four rows and by the spacer in the last row.
        val emptyModifier = d_2.a_5
        val firstRowPolicy = u0_2.b(firstRowArrangement, alignment.l(), restartComposer, 0)
        val firstRowKeyHash = k1.h_2.b(restartComposer, 0).hashCode()
        val firstRowLocals = restartComposer.I()
        val firstRowModifier = c_2.e(restartComposer, emptyModifier)
        val firstRowFactory = node.a()
        if (restartComposer.w() == null) {
            k1.h_2.d()
        }
        restartComposer.s()
        if (restartComposer.m()) {
            restartComposer.r(firstRowFactory)
        } else {
            restartComposer.K()
        }
        val firstRowUpdater = m2_2.a(restartComposer)
        m2_2.b(firstRowUpdater, firstRowPolicy, node.c())
        m2_2.b(firstRowUpdater, firstRowLocals, node.e())
        val setFirstRowHash = node.b()
        if (firstRowUpdater.m() || firstRowUpdater.f() != firstRowKeyHash) {
            firstRowUpdater.M(firstRowKeyHash)
            firstRowUpdater.A(firstRowKeyHash, setFirstRowHash)
        }
        m2_2.b(firstRowUpdater, firstRowModifier, node.d())
        val rowScope = y0_2.a
        // 回调变化时重新创建并记住点击 lambda
        val numberClickFlags = dirty and 0xe
        var onOneClick = restartComposer.f()
        // A new lambda is built and stored only when the callback changed or the stored value is
        // the same object as m_2.a.a(). Otherwise the stored one is reused for every key.
        if (numberClickFlags == 4 || onOneClick === m_2.a.a()) {
            onOneClick = { onNumberClick('1') }
            restartComposer.M(onOneClick)
        }
        // The changed value 6 fills the number slot, so the text is never probed. The onClick slot
        // stays zero and is probed inside. Defaults 4 leaves the modifier to its default, while
        // enabled is passed explicitly.
        NumberKeyboardButton("1", onOneClick as () -> Unit, null, !isDisabled, restartComposer, 6, 4)
        var onTwoClick = restartComposer.f()
        if (numberClickFlags == 4 || onTwoClick === m_2.a.a()) {
            onTwoClick = { onNumberClick('2') }
            restartComposer.M(onTwoClick)
        }
        NumberKeyboardButton("2", onTwoClick as () -> Unit, null, !isDisabled, restartComposer, 6, 4)
        var onThreeClick = restartComposer.f()
        if (numberClickFlags == 4 || onThreeClick === m_2.a.a()) {
            onThreeClick = { onNumberClick('3') }
            restartComposer.M(onThreeClick)
        }
        NumberKeyboardButton("3", onThreeClick as () -> Unit, null, !isDisabled, restartComposer, 6, 4)
        restartComposer.T()

        // 第二行：4 5 6
        val secondRowPolicy = u0_2.b(arrangement.p(Dimens.spacing), alignment.l(), restartComposer, 0)
        val secondRowKeyHash = k1.h_2.b(restartComposer, 0).hashCode()
        val secondRowLocals = restartComposer.I()
        val secondRowModifier = c_2.e(restartComposer, emptyModifier)
        val secondRowFactory = node.a()
        if (restartComposer.w() == null) {
            k1.h_2.d()
        }
        restartComposer.s()
        if (restartComposer.m()) {
            restartComposer.r(secondRowFactory)
        } else {
            restartComposer.K()
        }
        val secondRowUpdater = m2_2.a(restartComposer)
        m2_2.b(secondRowUpdater, secondRowPolicy, node.c())
        m2_2.b(secondRowUpdater, secondRowLocals, node.e())
        val setSecondRowHash = node.b()
        if (secondRowUpdater.m() || secondRowUpdater.f() != secondRowKeyHash) {
            secondRowUpdater.M(secondRowKeyHash)
            secondRowUpdater.A(secondRowKeyHash, setSecondRowHash)
        }
        m2_2.b(secondRowUpdater, secondRowModifier, node.d())
        var onFourClick = restartComposer.f()
        if (numberClickFlags == 4 || onFourClick === m_2.a.a()) {
            onFourClick = { onNumberClick('4') }
            restartComposer.M(onFourClick)
        }
        NumberKeyboardButton("4", onFourClick as () -> Unit, null, !isDisabled, restartComposer, 6, 4)
        var onFiveClick = restartComposer.f()
        if (numberClickFlags == 4 || onFiveClick === m_2.a.a()) {
            onFiveClick = { onNumberClick('5') }
            restartComposer.M(onFiveClick)
        }
        NumberKeyboardButton("5", onFiveClick as () -> Unit, null, !isDisabled, restartComposer, 6, 4)
        var onSixClick = restartComposer.f()
        if (numberClickFlags == 4 || onSixClick === m_2.a.a()) {
            onSixClick = { onNumberClick('6') }
            restartComposer.M(onSixClick)
        }
        NumberKeyboardButton("6", onSixClick as () -> Unit, null, !isDisabled, restartComposer, 6, 4)
        restartComposer.T()

        // 第三行：7 8 9
        val thirdRowPolicy = u0_2.b(arrangement.p(Dimens.spacing), alignment.l(), restartComposer, 0)
        val thirdRowKeyHash = k1.h_2.b(restartComposer, 0).hashCode()
        val thirdRowLocals = restartComposer.I()
        val thirdRowModifier = c_2.e(restartComposer, emptyModifier)
        val thirdRowFactory = node.a()
        if (restartComposer.w() == null) {
            k1.h_2.d()
        }
        restartComposer.s()
        if (restartComposer.m()) {
            restartComposer.r(thirdRowFactory)
        } else {
            restartComposer.K()
        }
        val thirdRowUpdater = m2_2.a(restartComposer)
        m2_2.b(thirdRowUpdater, thirdRowPolicy, node.c())
        m2_2.b(thirdRowUpdater, thirdRowLocals, node.e())
        val setThirdRowHash = node.b()
        if (thirdRowUpdater.m() || thirdRowUpdater.f() != thirdRowKeyHash) {
            thirdRowUpdater.M(thirdRowKeyHash)
            thirdRowUpdater.A(thirdRowKeyHash, setThirdRowHash)
        }
        m2_2.b(thirdRowUpdater, thirdRowModifier, node.d())
        var onSevenClick = restartComposer.f()
        if (numberClickFlags == 4 || onSevenClick === m_2.a.a()) {
            onSevenClick = { onNumberClick('7') }
            restartComposer.M(onSevenClick)
        }
        NumberKeyboardButton("7", onSevenClick as () -> Unit, null, !isDisabled, restartComposer, 6, 4)
        var onEightClick = restartComposer.f()
        if (numberClickFlags == 4 || onEightClick === m_2.a.a()) {
            onEightClick = { onNumberClick('8') }
            restartComposer.M(onEightClick)
        }
        NumberKeyboardButton("8", onEightClick as () -> Unit, null, !isDisabled, restartComposer, 6, 4)
        var onNineClick = restartComposer.f()
        if (numberClickFlags == 4 || onNineClick === m_2.a.a()) {
            onNineClick = { onNumberClick('9') }
            restartComposer.M(onNineClick)
        }
        NumberKeyboardButton("9", onNineClick as () -> Unit, null, !isDisabled, restartComposer, 6, 4)
        restartComposer.T()

        // 第四行：空位 0 退格
        val fourthRowPolicy = u0_2.b(arrangement.p(Dimens.spacing), alignment.l(), restartComposer, 0)
        val fourthRowKeyHash = k1.h_2.b(restartComposer, 0).hashCode()
        val fourthRowLocals = restartComposer.I()
        val fourthRowModifier = c_2.e(restartComposer, emptyModifier)
        val fourthRowFactory = node.a()
        if (restartComposer.w() == null) {
            k1.h_2.d()
        }
        restartComposer.s()
        if (restartComposer.m()) {
            restartComposer.r(fourthRowFactory)
        } else {
            restartComposer.K()
        }
        val fourthRowUpdater = m2_2.a(restartComposer)
        m2_2.b(fourthRowUpdater, fourthRowPolicy, node.c())
        m2_2.b(fourthRowUpdater, fourthRowLocals, node.e())
        val setFourthRowHash = node.b()
        if (fourthRowUpdater.m() || fourthRowUpdater.f() != fourthRowKeyHash) {
            fourthRowUpdater.M(fourthRowKeyHash)
            fourthRowUpdater.A(fourthRowKeyHash, setFourthRowHash)
        }
        m2_2.b(fourthRowUpdater, fourthRowModifier, node.d())
        // The spacer uses h_2.l(72f), the same size applied to every key, so 0 lines up under 8
        // and backspace under 9.
        androidx.compose.foundation.layout.h_2.b(D_2.n(emptyModifier, h_2.l(72f)), restartComposer, 6)
        var onZeroClick = restartComposer.f()
        if (numberClickFlags == 4 || onZeroClick === m_2.a.a()) {
            onZeroClick = { onNumberClick('0') }
            restartComposer.M(onZeroClick)
        }
        NumberKeyboardButton("0", onZeroClick as () -> Unit, null, !isDisabled, restartComposer, 6, 4)
        // Shifting by 3 moves the onBackspaceClick slot (0x70) into the callee's first slot (0xe),
        // so a probe result of 32 arrives as 4. Defaults 2 leaves the modifier to its default
        // there.
        BackspaceKeyboardButton(onBackspaceClick, null, !isDisabled, restartComposer, (dirty shr 3) and 0xe, 2)
        restartComposer.T()
        // Every s() is matched by one T(). The first call above closes the fourth row, and this
        // one closes the column opened before the rows.
        restartComposer.T()
        if (w_2.P()) {
            w_2.X()
        }
    } else {
        restartComposer.C()
    }
    val endRestartGroup = restartComposer.y()
    if (endRestartGroup != null) {
        val finalModifier = currentModifier
        val finalDisabled = isDisabled
        // The replay sets bit 0 of changed and passes defaults unchanged, so omitted parameters
        // are filled in again on every run.
        endRestartGroup.a { nextComposer: m_2, _: Int ->
            NumberKeyboard(
                onNumberClick,
                onBackspaceClick,
                finalModifier,
                finalDisabled,
                nextComposer,
                h1_2.a(changed or 1),
                defaults
            )
        }
    }
}

private fun NumberKeyboardButton(
    number: String,
    onClick: () -> Unit,
    modifier: d_2?,
    enabled: Boolean,
    composer: m_2,
    changed: Int,
    defaults: Int
) {
    // The slots are number 0xe, onClick 0x70, modifier 0x380 and enabled 0x1c00, with the same
    // probing rules as the keyboard.
    var dirty = changed
    val restartComposer = composer.p(-463663405)
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.V(number)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.l(onClick)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.V(modifier)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.c(enabled)) 2048 else 1024)
    }
    var isEnabled = enabled
    if (restartComposer.E((dirty and 0x493) != 1170, dirty and 1)) {
        if (modifierDefault != 0) {
            currentModifier = d_2.a_5
        }
        // When enabled is omitted it is true, so a key is active unless told otherwise.
        isEnabled = if (enabledDefault != 0) true else isEnabled
        if (w_2.P()) {
            w_2.Y(-463663405, dirty, -1, "com.example.core.ui.component.button.NumberKeyboardButton (NumberKeyboard.kt:120)")
        }
        val sizedModifier = D_2.n(currentModifier, h_2.l(72f))
        val theme = c1_2.a
        val themeStable = c1_2.b
        val shape = theme.d(restartComposer, themeStable).g()
        val cardDefaults = Q_2.a
        val containerColor = theme.a(restartComposer, themeStable).S()
        val contentColor = theme.a(restartComposer, themeStable).B()
        // Both disabled colours come from the same B() colour used for the text. They differ only
        // in the 0.3f and 0.6f argument.
        val disabledContainerColor = p0_2.m(theme.a(restartComposer, themeStable).B(), 0.3f, 0.0f, 0.0f, 0.0f, 14, null)
        val disabledContentColor = p0_2.m(theme.a(restartComposer, themeStable).B(), 0.6f, 0.0f, 0.0f, 0.0f, 14, null)
        val cardDefaultsStable = Q_2.b
        val colors = cardDefaults.b(
            containerColor,
            contentColor,
            disabledContainerColor,
            disabledContentColor,
            restartComposer,
            cardDefaultsStable shl 12,
            0
        )
        val border = cardDefaults.f(false, restartComposer, cardDefaultsStable shl 3, 1)
        val content = s1.h_2.d(
            -124218946,
            true,
            { cardScope: q_2, contentComposer: m_2, contentChanged: Int ->
                numberButtonContent(number, cardScope, contentComposer, contentChanged)
            },
            restartComposer,
            54
        )
        // Shifting by 3 moves the onClick slot to 0xe and the enabled slot (0x1c00) to 0x380, the
        // first and third positions of V_2.d. An enabled result of 2048 arrives as 256. The
        // modifier slot is left out because sizedModifier is a new value.
        val shifted = dirty shr 3
        V_2.d(
            onClick,
            sizedModifier,
            isEnabled,
            shape,
            colors,
            null,
            border,
            null,
            content,
            restartComposer,
            (shifted and 0xe) or 0x6000000 or (shifted and 0x380),
            160
        )
        if (w_2.P()) {
            w_2.X()
        }
    } else {
        restartComposer.C()
    }
    val finalEnabled = isEnabled
    val endRestartGroup = restartComposer.y()
    if (endRestartGroup != null) {
        val finalModifier = currentModifier
        endRestartGroup.a { nextComposer: m_2, _: Int ->
            NumberKeyboardButton(
                number,
                onClick,
                finalModifier,
                finalEnabled,
                nextComposer,
                h1_2.a(changed or 1),
                defaults
            )
        }
    }
}

private fun numberButtonContent(number: String, cardScope: q_2, composer: m_2, changed: Int) {
    // Bit 4 belongs to cardScope's slot. The number is captured rather than passed in changed, so
    // its changes are not reflected in this mask.
    if (composer.E((changed and 0x11) != 16, changed and 1)) {
        if (w_2.P()) {
            w_2.Y(-124218946, changed, -1, "com.example.core.ui.component.button.NumberKeyboardButton.<anonymous> (NumberKeyboard.kt:134)")
        }
        val fillModifier = D_2.f(d_2.a_5, 0.0f, 1, null)
        val boxPolicy = androidx.compose.foundation.layout.h_2.i(e_2.a.e(), false)
        val boxKeyHash = k1.h_2.b(composer, 0).hashCode()
        val boxLocals = composer.I()
        val boxModifier = c_2.e(composer, fillModifier)
        val node = g_2.e_4
        val boxFactory = node.a()
        if (composer.w() == null) {
            k1.h_2.d()
        }
        composer.s()
        if (composer.m()) {
            composer.r(boxFactory)
        } else {
            composer.K()
        }
        val boxUpdater = m2_2.a(composer)
        m2_2.b(boxUpdater, boxPolicy, node.c())
        m2_2.b(boxUpdater, boxLocals, node.e())
        val setBoxHash = node.b()
        if (boxUpdater.m() || boxUpdater.f() != boxKeyHash) {
            boxUpdater.M(boxKeyHash)
            boxUpdater.A(boxKeyHash, setBoxHash)
        }
        m2_2.b(boxUpdater, boxModifier, node.d())
        val boxScope = androidx.compose.foundation.layout.m_2.a
        val theme = c1_2.a
        val themeStable = c1_2.b
        val textStyle = Y0_2.c(
            theme.e(composer, themeStable).q(), 0L, 0L, E_2.x.d(), null, null, null, null, 0L, null, null, null, 0L,
            null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null
        )
        V3_2.j(
            number, null, theme.a(composer, themeStable).B(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, textStyle, composer, 0, 0, 131066
        )
        // This T() matches the s() that opened the box around the label.
        composer.T()
        if (w_2.P()) {
            w_2.X()
        }
    } else {
        composer.C()
    }
}

/** 退格键 */
private fun BackspaceKeyboardButton(
    onClick: () -> Unit,
    modifier: d_2?,
    enabled: Boolean,
    composer: m_2,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val restartComposer = composer.p(-1903397234)
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.l(onClick)) 4 else 2) or changed
    }
    // The flags here sit one position lower than in the other two functions because this function
    // has one fewer leading parameter. Bit 2 of defaults marks the modifier and bit 4 marks
    // enabled.
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.V(modifier)) 32 else 16)
    }
    val enabledDefault = defaults and 4
    if (enabledDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.c(enabled)) 256 else 128)
    }
    var isEnabled = enabled
    // The mask 0x93 is 147, bit 0 plus the 2, 16 and 128 bits. The E() argument is false only when
    // dirty masks to 146, meaning all three slots are low and bit 0 is clear.
    if (restartComposer.E((dirty and 0x93) != 146, dirty and 1)) {
        if (modifierDefault != 0) {
            currentModifier = d_2.a_5
        }
        // When enabled is omitted it is true, matching the number keys.
        isEnabled = if (enabledDefault != 0) true else isEnabled
        if (w_2.P()) {
            w_2.Y(-1903397234, dirty, -1, "com.example.core.ui.component.button.BackspaceKeyboardButton (NumberKeyboard.kt:154)")
        }
        val sizedModifier = D_2.n(currentModifier, h_2.l(72f))
        val theme = c1_2.a
        val themeStable = c1_2.b
        val shape = theme.d(restartComposer, themeStable).g()
        val cardDefaults = Q_2.a
        val containerColor = theme.a(restartComposer, themeStable).J()
        val contentColor = theme.a(restartComposer, themeStable).t()
        val disabledContainerColor = p0_2.m(theme.a(restartComposer, themeStable).B(), 0.3f, 0.0f, 0.0f, 0.0f, 14, null)
        val disabledContentColor = p0_2.m(theme.a(restartComposer, themeStable).B(), 0.6f, 0.0f, 0.0f, 0.0f, 14, null)
        val cardDefaultsStable = Q_2.b
        // The onClick and enabled slots are already at 0xe and 0x380, so they pass through without
        // shifting. The modifier slot is dropped because sizedModifier is a new value.
        V_2.d(
            onClick,
            sizedModifier,
            isEnabled,
            shape,
            cardDefaults.b(
                containerColor,
                contentColor,
                disabledContainerColor,
                disabledContentColor,
                restartComposer,
                cardDefaultsStable shl 12,
                0
            ),
            null,
            cardDefaults.f(false, restartComposer, cardDefaultsStable shl 3, 1),
            null,
            NumberKeyboardCompose_ComposableSingletons.backspaceContent,
            restartComposer,
            (dirty and 0xe) or 0x6000000 or (dirty and 0x380),
            160
        )
        if (w_2.P()) {
            w_2.X()
        }
    } else {
        restartComposer.C()
    }
    val finalEnabled = isEnabled
    val endRestartGroup = restartComposer.y()
    if (endRestartGroup != null) {
        val finalModifier = currentModifier
        endRestartGroup.a { nextComposer: m_2, _: Int ->
            BackspaceKeyboardButton(
                onClick,
                finalModifier,
                finalEnabled,
                nextComposer,
                h1_2.a(changed or 1),
                defaults
            )
        }
    }
}
