package app.notification.detail

import A0.s0_2
import G0.f_2
import G0.n_2
import G0.u0_2
import G0.x0_2
import G0.y0_2
import X1.g_2
import androidx.compose.foundation.layout.y_2
import androidx.compose.ui.d_2
import app.auth.LoginState
import app.datetime.formattedDate
import app.model.Notification
import app.notification2.NavigationAction
import app.notification2.NotificationViewModel
import app.notification.model.NotificationsEvent
import app.notification2.NotificationsState
import app.theme.Dimens
import app.screen.ActionHandler
import app.ui.common.AppScaffold
import app.ui.common.SmallSpacer
import app.ui.common.TinySpacer
import app.ui.common.TopBar
import h1.K0_2
import h1.V3_2
import h1.c1_2
import k1.h1_2
import k1.i2_2
import k1.m2_2
import k1.m_2
import k1.w_2
import kotlin.reflect.KFunction1
import l2.E_2
import x1.e_2

fun NotificationDetailScreen(
    state: NotificationsState,
    events: (NotificationsEvent) -> Unit,
    modifier: d_2?,
    composer: m_2,
    changed: Int,
    defaults: Int
) {
    // dirty follows the same slot scheme: 4 or 2 for state, 32 or 16 for events, 256 or 128 for
    // modifier. Unlike the client screen, state is always compared with l.
    var dirty = changed
    val restartComposer = composer.p(-815614596)
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.l(state)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.l(events)) 32 else 16
    }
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
    // The masked value equals 146 (2 + 16 + 128) only when every slot reads "same" and bit 1 is
    // clear. Any change makes the first argument true.
    if (restartComposer.E((dirty and 0x93) != 146, dirty and 1)) {
        if (modifierDefault != 0) {
            currentModifier = d_2.a_5
        }
        if (w_2.P()) {
            w_2.Y(-815614596, dirty, -1, "group.example.feature.notification.ui.screen.detail.NotificationDetailScreen (NotificationDetailScreen.kt:74)")
        }
        val notification = state.selectedNotification
        var shown: Unit? = null
        // Each branch opens W with its own key and closes with L, so the null and non-null paths
        // never share a key. The empty pair keeps the structure balanced when nothing is shown.
        if (notification == null) {
            restartComposer.W(-1344215243)
            restartComposer.L()
        } else {
            restartComposer.W(-1344215242)
            // The modifier passed by the caller is applied to this column only. The row, texts and
            // fallback message all start from d_2.a_5.
            val columnModifier = y_2.p(
                s0_2.i(
                    androidx.compose.foundation.layout.D_2.f(currentModifier, 0.0f, 1, null),
                    s0_2.d(0, restartComposer, 0, 1), false, null, false, 14, null
                ), 0.0f, Dimens.screenPadding, 1, null
            )
            val arrangement = f_2.a
            val vertical = arrangement.i()
            val alignments = e_2.a
            val columnPolicy = n_2.a(vertical, alignments.k(), restartComposer, 0)
            val columnKeyHash = k1.h_2.b(restartComposer, 0).hashCode()
            val columnLocals = restartComposer.I()
            val columnMaterialized = androidx.compose.ui.c_2.e(restartComposer, columnModifier)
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
            val setColumnKeyHash = node.b()
            // The key hash is written only when m() is true or the stored f() differs. The same
            // rule applies to the row below.
            if (columnUpdater.m() || columnUpdater.f() != columnKeyHash) {
                columnUpdater.M(columnKeyHash)
                columnUpdater.A(columnKeyHash, setColumnKeyHash)
            }
            m2_2.b(columnUpdater, columnMaterialized, node.d())
            val rowVertical = alignments.i()
            val rowModifier = androidx.compose.foundation.layout.D_2.h(d_2.a_5, 0.0f, 1, null)
            val rowPolicy = u0_2.b(arrangement.h(), rowVertical, restartComposer, 48)
            val rowKeyHash = k1.h_2.b(restartComposer, 0).hashCode()
            val rowLocals = restartComposer.I()
            val rowMaterialized = androidx.compose.ui.c_2.e(restartComposer, rowModifier)
            val rowFactory = node.a()
            if (restartComposer.w() == null) {
                k1.h_2.d()
            }
            restartComposer.s()
            if (restartComposer.m()) {
                restartComposer.r(rowFactory)
            } else {
                restartComposer.K()
            }
            val rowUpdater = m2_2.a(restartComposer)
            m2_2.b(rowUpdater, rowPolicy, node.c())
            m2_2.b(rowUpdater, rowLocals, node.e())
            val setRowKeyHash = node.b()
            if (rowUpdater.m() || rowUpdater.f() != rowKeyHash) {
                rowUpdater.M(rowKeyHash)
                rowUpdater.A(rowKeyHash, setRowKeyHash)
            }
            m2_2.b(rowUpdater, rowMaterialized, node.d())
            val rowScope = y0_2.a
            val title = notification.title
            val theme = c1_2.a
            val themeFlags = c1_2.b
            val titleStyle = theme.e(restartComposer, themeFlags).o()
            val titleWeight = E_2.x.b()
            V3_2.j(
                title, x0_2.b(rowScope, d_2.a_5, 1.0f, false, 2, null), 0L, null, 0L, null, titleWeight, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, titleStyle, restartComposer, 1572864, 0, 131004
            )
            // The delete lambda is rebuilt when events is reported changed (32) or when
            // l(notification) reports a different notification. Without the notification check, a
            // reused lambda would send DeleteNotification with the id of an earlier selection.
            val eventsChanged = (dirty and 0x70) == 32
            val deleteChanged = restartComposer.l(notification) or eventsChanged
            var onDelete = restartComposer.f()
            if (deleteChanged || onDelete == m_2.a.a()) {
                onDelete = { dispatchOpenEvent(events, notification) }
                restartComposer.M(onDelete)
            }
            K0_2.c(
                onDelete as () -> Unit, null, false, null, null, null, NotificationDetailLambdas.iconContent,
                restartComposer, 1572864, 62
            )
            // This T() closes the row, so the date and message that follow sit in the column below
            // the title line. The T() after the message closes the column.
            restartComposer.T()
            TinySpacer(null, restartComposer, 0, 1)
            val date = formattedDate(notification.createdAt)
            val dateStyle = theme.e(restartComposer, themeFlags).c()
            val dateColor = theme.a(restartComposer, themeFlags).C()
            V3_2.j(
                date, androidx.compose.foundation.layout.D_2.h(d_2.a_5, 0.0f, 1, null), dateColor, null, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, dateStyle, restartComposer, 48, 0, 131064
            )
            SmallSpacer(null, restartComposer, 0, 1)
            val message = notification.message
            val messageStyle = theme.e(restartComposer, themeFlags).a()
            V3_2.j(
                message, androidx.compose.foundation.layout.D_2.h(d_2.a_5, 0.0f, 1, null), 0L, null, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, restartComposer, 48, 0, 131068
            )
            restartComposer.T()
            restartComposer.L()
            shown = Unit
        }
        // The fallback text appears only for a null selection. It is a fixed English string rather
        // than a resource, and it takes no caller modifier.
        if (shown == null) {
            restartComposer.W(-1342711494)
            val style = c1_2.a.e(restartComposer, c1_2.b).a()
            V3_2.j(
                "No notification selected",
                y_2.n(androidx.compose.foundation.layout.D_2.f(d_2.a_5, 0.0f, 1, null), Dimens.screenPadding), 0L, null,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, restartComposer, 6, 0, 131068
            )
            restartComposer.L()
        } else {
            // The non-null path still opens and closes an empty W/L pair here. This keeps the
            // number of groups after the if the same on both paths.
            restartComposer.W(-2121572360)
            restartComposer.L()
        }
        if (w_2.P()) {
            w_2.X()
        }
    } else {
        restartComposer.C()
    }
    // Re-runs this screen when its scope is invalidated
    val scope = restartComposer.y()
    if (scope != null) {
        val finalModifier = currentModifier
        scope.a { nextComposer: m_2, force: Int ->
            updateDetailScreen(state, events, finalModifier, changed, defaults, nextComposer, force)
        }
    }
}

private fun dispatchOpenEvent(events: (NotificationsEvent) -> Unit, notification: Notification) {
    events(NotificationsEvent.DeleteNotification(notification.id))
}

private fun updateDetailScreen(
    state: NotificationsState,
    events: (NotificationsEvent) -> Unit,
    modifier: d_2?,
    changed: Int,
    defaults: Int,
    composer: m_2,
    force: Int
) {
    NotificationDetailScreen(state, events, modifier, composer, h1_2.a(changed or 1), defaults)
}

fun NotificationDetailScreenRoute(
    viewModel: NotificationViewModel,
    popUp: () -> Unit,
    modifier: d_2?,
    composer: m_2,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val restartComposer = composer.p(41227217)
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.l(viewModel)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.l(popUp)) 32 else 16
    }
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
    if (restartComposer.E((dirty and 0x93) != 146, dirty and 1)) {
        currentModifier = if (modifierDefault != 0) d_2.a_5 else currentModifier
        if (w_2.P()) {
            w_2.Y(41227217, dirty, -1, "group.example.feature.notification.ui.screen.detail.NotificationDetailScreenRoute (NotificationDetailScreen.kt:38)")
        }
        // uiState is a holder, not a snapshot. unwrapState reads .value inside the top bar and
        // content lambdas, so each lambda reads it each time it runs.
        val uiState: i2_2<NotificationsState> = n3.a_2.b(viewModel.state, null, null, null, restartComposer, 0, 7)
        val actions = viewModel.actions
        val popUpChanged = (dirty and 0x70) == 32
        // The handler is rebuilt only when popUp is reported changed, so it always calls the
        // current popUp. Only NavigationAction.Destination.Back calls popUp; every other action is
        // ignored.
        var onAction = restartComposer.f()
        if (popUpChanged || onAction == m_2.a.a()) {
            val handler: suspend (NavigationAction) -> Unit = { action ->
                if (action is NavigationAction.Destination.Back) {
                    popUp()
                }
            }
            onAction = handler
            restartComposer.M(onAction)
        }
        ActionHandler(actions, onAction as suspend (NavigationAction) -> Unit, restartComposer, 0)
        AppScaffold(
            currentModifier, viewModel.scaffoldState, unwrapState(uiState).progressBarState, 0.0f, null, null, null,
            s1.h_2.d(484344738, true, { topBarComposer: m_2, topBarChanged: Int ->
                routeTopBar(popUp, uiState, topBarComposer, topBarChanged)
            }, restartComposer, 54),
            null,
            s1.h_2.d(-1796777180, true, { contentComposer: m_2, contentChanged: Int ->
                routeContent(viewModel, uiState, contentComposer, contentChanged)
            }, restartComposer, 54),
            restartComposer,
            ((dirty shr 6) and 0xe) or 0x30c00000 or (LoginState.stable shl 6), 376
        )
        if (w_2.P()) {
            w_2.X()
        }
    } else {
        restartComposer.C()
    }
    // Re-runs this route when its scope is invalidated
    val scope = restartComposer.y()
    if (scope != null) {
        val finalModifier = currentModifier
        scope.a { nextComposer: m_2, force: Int ->
            updateRoute(viewModel, popUp, finalModifier, changed, defaults, nextComposer, force)
        }
    }
}

private fun unwrapState(stateHolder: i2_2<NotificationsState>): NotificationsState {
    return stateHolder.value
}

private fun routeTopBar(popUp: () -> Unit, uiState: i2_2<NotificationsState>, composer: m_2, changed: Int) {
    // The low two bits of changed act as a single slot. When they read 2 and bit 1 is clear, the
    // body is skipped through C().
    if (composer.E((changed and 3) != 2, changed and 1)) {
        if (w_2.P()) {
            w_2.Y(484344738, changed, -1, "group.example.feature.notification.ui.screen.detail.NotificationDetailScreenRoute.<anonymous> (NotificationDetailScreen.kt:56)")
        }
        TopBar(popUp, null, unwrapState(uiState).progressBarState.isLoading, 0.0f, null, null, null, null, composer, 0, 250)
        if (w_2.P()) {
            w_2.X()
        }
    } else {
        composer.C()
    }
}

private fun routeContent(viewModel: NotificationViewModel, uiState: i2_2<NotificationsState>, composer: m_2, changed: Int) {
    if (composer.E((changed and 3) != 2, changed and 1)) {
        if (w_2.P()) {
            w_2.Y(-1796777180, changed, -1, "group.example.feature.notification.ui.screen.detail.NotificationDetailScreenRoute.<anonymous> (NotificationDetailScreen.kt:62)")
        }
        val state = unwrapState(uiState)
        // The method reference is cached and is rebuilt only when l(viewModel) reports a new view
        // model. This way a recomposition does not hand the screen a new events instance each
        // time.
        val viewModelChanged = composer.l(viewModel)
        var onEvent = composer.f()
        if (viewModelChanged || onEvent == m_2.a.a()) {
            onEvent = viewModel::onTriggerEvent
            composer.M(onEvent)
        }
        // Passing changed 0 and defaults 4 makes the screen compare every argument itself. Because
        // of the default bit, it replaces the null modifier with d_2.a_5.
        NotificationDetailScreen(state, onEvent as KFunction1<NotificationsEvent, Unit>, null, composer, 0, 4)
        if (w_2.P()) {
            w_2.X()
        }
    } else {
        composer.C()
    }
}

private fun updateRoute(
    viewModel: NotificationViewModel,
    popUp: () -> Unit,
    modifier: d_2?,
    changed: Int,
    defaults: Int,
    composer: m_2,
    force: Int
) {
    // 1 is ORed into changed before h1_2.a, while defaults are passed through unchanged. An
    // omitted modifier is therefore substituted again on every rerun.
    NotificationDetailScreenRoute(viewModel, popUp, modifier, composer, h1_2.a(changed or 1), defaults)
}
