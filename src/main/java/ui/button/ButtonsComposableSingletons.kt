package ui.button

import k1.m_2
import k1.w_2
import s1.h_2
import ui.component.primaryIconButton
import x0.e_2

/** 按钮组合的单例 Lambda */
object ButtonsCompose_ComposableSingletons {
    /**
     * This value is stored once in the object, so every read returns the same instance. Only this
     * object can reassign it.
     */
    var animatedVisibilityContent: Function3<*, *, *, *> =
        h_2.b(-879663048, false, { _: e_2, composer: m_2, changed: Int ->
            if (w_2.P()) {
                w_2.Y(-879663048, changed, -1, "com.example.core.ui.component.button.ComposableSingletons\$ButtonsKt.lambda\$-879663048.<anonymous> (Buttons.kt:125)")
            }
            primaryIconButton(null, 32, u2.h_2.l(2.5f), composer, 432, 1)
            if (w_2.P()) {
                w_2.X()
            }
        })
        private set
}
