/*
 * Builds the app's Material 3 theme from fixed light and dark color schemes and supplies
 * per-component color sets derived from it. AppTheme keeps one remembered dark-mode flag and
 * passes it down through darkThemeLocal. From that flag it chooses the scheme given to
 * MaterialTheme, mirrors the scheme into currentColors, and sets the system bar icon style through
 * SystemAppearance. The button, card and navigation-bar helpers read MaterialTheme.colorScheme
 * when called, so they reflect these colors only when called inside AppTheme's content.
 */
package t7

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import e6.AppShapes
import e6.DarkBackground
import e6.DarkError
import e6.DarkErrorContainer
import e6.DarkInverseOnSurface
import e6.DarkInversePrimary
import e6.DarkInverseSurface
import e6.DarkOnBackground
import e6.DarkOnError
import e6.DarkOnErrorContainer
import e6.DarkOnPrimary
import e6.DarkOnPrimaryContainer
import e6.DarkOnSecondary
import e6.DarkOnSecondaryContainer
import e6.DarkOnSurface
import e6.DarkOnSurfaceVariant
import e6.DarkOnTertiary
import e6.DarkOnTertiaryContainer
import e6.DarkOutline
import e6.DarkOutlineVariant
import e6.DarkPrimary
import e6.DarkPrimaryContainer
import e6.DarkScrim
import e6.DarkSecondary
import e6.DarkSecondaryContainer
import e6.DarkSurface
import e6.DarkSurfaceVariant
import e6.DarkTertiary
import e6.DarkTertiaryContainer
import e6.LightBackground
import e6.LightError
import e6.LightErrorContainer
import e6.LightInverseOnSurface
import e6.LightInversePrimary
import e6.LightInverseSurface
import e6.LightOnBackground
import e6.LightOnError
import e6.LightOnErrorContainer
import e6.LightOnPrimary
import e6.LightOnPrimaryContainer
import e6.LightOnSecondary
import e6.LightOnSecondaryContainer
import e6.LightOnSurface
import e6.LightOnSurfaceVariant
import e6.LightOnTertiary
import e6.LightOnTertiaryContainer
import e6.LightOutline
import e6.LightOutlineVariant
import e6.LightPrimary
import e6.LightPrimaryContainer
import e6.LightScrim
import e6.LightSecondary
import e6.LightSecondaryContainer
import e6.LightSurface
import e6.LightSurfaceVariant
import e6.LightTertiary
import e6.LightTertiaryContainer
import e6.NavigationUnselectedColor

/**
 * Every slot of the light scheme is set explicitly, so no library default color shows through.
 * surfaceTint reuses LightPrimary, so tonal elevation tints surfaces with the primary color.
 */
private val lightColors = lightColorScheme(
    primary = LightPrimary,
    onPrimary = LightOnPrimary,
    primaryContainer = LightPrimaryContainer,
    onPrimaryContainer = LightOnPrimaryContainer,
    inversePrimary = LightInversePrimary,
    secondary = LightSecondary,
    onSecondary = LightOnSecondary,
    secondaryContainer = LightSecondaryContainer,
    onSecondaryContainer = LightOnSecondaryContainer,
    tertiary = LightTertiary,
    onTertiary = LightOnTertiary,
    tertiaryContainer = LightTertiaryContainer,
    onTertiaryContainer = LightOnTertiaryContainer,
    background = LightBackground,
    onBackground = LightOnBackground,
    surface = LightSurface,
    onSurface = LightOnSurface,
    surfaceVariant = LightSurfaceVariant,
    onSurfaceVariant = LightOnSurfaceVariant,
    surfaceTint = LightPrimary,
    inverseSurface = LightInverseSurface,
    inverseOnSurface = LightInverseOnSurface,
    error = LightError,
    onError = LightOnError,
    errorContainer = LightErrorContainer,
    onErrorContainer = LightOnErrorContainer,
    outline = LightOutline,
    outlineVariant = LightOutlineVariant,
    scrim = LightScrim,
)

/**
 * Mirrors the light scheme slot for slot, with the dark constants and surfaceTint set to
 * DarkPrimary.
 */
private val darkColors = darkColorScheme(
    primary = DarkPrimary,
    onPrimary = DarkOnPrimary,
    primaryContainer = DarkPrimaryContainer,
    onPrimaryContainer = DarkOnPrimaryContainer,
    inversePrimary = DarkInversePrimary,
    secondary = DarkSecondary,
    onSecondary = DarkOnSecondary,
    secondaryContainer = DarkSecondaryContainer,
    onSecondaryContainer = DarkOnSecondaryContainer,
    tertiary = DarkTertiary,
    onTertiary = DarkOnTertiary,
    tertiaryContainer = DarkTertiaryContainer,
    onTertiaryContainer = DarkOnTertiaryContainer,
    background = DarkBackground,
    onBackground = DarkOnBackground,
    surface = DarkSurface,
    onSurface = DarkOnSurface,
    surfaceVariant = DarkSurfaceVariant,
    onSurfaceVariant = DarkOnSurfaceVariant,
    surfaceTint = DarkPrimary,
    inverseSurface = DarkInverseSurface,
    inverseOnSurface = DarkInverseOnSurface,
    error = DarkError,
    onError = DarkOnError,
    errorContainer = DarkErrorContainer,
    onErrorContainer = DarkOnErrorContainer,
    outline = DarkOutline,
    outlineVariant = DarkOutlineVariant,
    scrim = DarkScrim,
)

// Exposes the theme's dark-mode state to the composables inside AppTheme
private val darkThemeLocal = compositionLocalOf { mutableStateOf(true) }

// Current theme colors holder
var currentColors: ColorScheme = lightColors
    /**
     * Only code in this file can assign it, and only AppTheme does. It holds lightColors until
     * AppTheme first composes.
     */
    private set


/**
 * Callers can pass their own schemes. The defaults are qualified with t7. because the parameters
 * of the same name would otherwise shadow the private top-level values.
 */
@Composable
fun AppTheme(
    modifier: Modifier = Modifier,
    lightColors: ColorScheme = t7.lightColors,
    darkColors: ColorScheme = t7.darkColors,
    content: @Composable () -> Unit
) {
    val systemDarkTheme = isSystemInDarkTheme()
    // remember has no key, so the flag keeps the system setting read at first composition. A later
    // system change alters systemDarkTheme but not this state, unless something writes to the
    // state.
    val darkThemeState = remember { mutableStateOf(systemDarkTheme) }
    // This outer Surface sits outside the MaterialTheme below, so it takes its colors from
    // whatever theme encloses AppTheme. The caller's modifier applies here.
    Surface(
        modifier = modifier,
    ) {
        // Provides the MutableState object itself rather than its value, so a composable inside
        // that reads darkThemeLocal can also change the theme.
        CompositionLocalProvider(
            darkThemeLocal provides darkThemeState,
        ) {
            // The flag is inverted because SystemAppearance takes "is light". For example, a dark
            // flag of true gives false, which selects light-colored bar icons for dark
            // backgrounds.
            SystemAppearance(!darkThemeState.value)

            // This assignment runs during composition and again whenever the flag changes, so code
            // outside composition can read the scheme currently in effect.
            currentColors = if (darkThemeState.value) darkColors else lightColors

            // The same condition as above is evaluated again, so currentColors and the scheme
            // given to MaterialTheme always match for a given flag value.
            MaterialTheme(
                colorScheme = if (darkThemeState.value) darkColors else lightColors,
                shapes = AppShapes,
                typography = appTypography(),
            ) {
                // This inner Surface fills the screen and draws the chosen scheme's surface color
                // behind content, which the outer Surface cannot do.
                Surface(Modifier.fillMaxSize(), content = content)
            }
        }
    }
}



/**
 * Draws filled primary buttons with surface-colored content. The disabled container is left to the
 * ButtonDefaults default, while disabled content keeps the primary color.
 */
@Composable
fun DefaultButtonTheme(): ButtonColors {
    return ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.surface,
        disabledContentColor = MaterialTheme.colorScheme.primary,
    )
}

/**
 * Inverts the default button, giving primary content on a surface background. It stays the same
 * surface color when disabled.
 */
@Composable
fun DefaultButtonWithBorderPrimaryTheme(): ButtonColors {
    return ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.primary,
        disabledContainerColor = MaterialTheme.colorScheme.surface,
        disabledContentColor = MaterialTheme.colorScheme.primary,
    )
}

/**
 * The secondary-color counterpart of DefaultButtonTheme, with the same choice of defaulted slots.
 */
@Composable
fun SecondaryButtonTheme(): ButtonColors {
    return ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.secondary,
        contentColor = MaterialTheme.colorScheme.surface,
        disabledContentColor = MaterialTheme.colorScheme.secondary,
    )
}

/**
 * Enabled content uses the same surface color as the container. Only the disabled state shows
 * content, in secondary on surface.
 */
@Composable
fun DisabledSecondaryButtonTheme(): ButtonColors {
    return ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.surface,
        disabledContainerColor = MaterialTheme.colorScheme.surface,
        disabledContentColor = MaterialTheme.colorScheme.secondary,
    )
}

/**
 * Although named outlined, this only sets colors. It gives primary content on surface and
 * outline-colored content when disabled, and any border must be added by the caller.
 */
@Composable
fun OutlinedButtonTheme(): ButtonColors {
    return ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.primary,
        disabledContentColor = MaterialTheme.colorScheme.outline,
    )
}

/**
 * Same as OutlinedButtonTheme, with secondary in place of primary for enabled content.
 */
@Composable
fun SecondaryOutlinedButtonTheme(): ButtonColors {
    return ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.secondary,
        disabledContentColor = MaterialTheme.colorScheme.outline,
    )
}

/**
 * Matches SecondaryOutlinedButtonTheme but also pins the disabled container to surface instead of
 * the library default.
 */
@Composable
fun DisabledOutlinedButtonTheme(): ButtonColors {
    return ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.secondary,
        disabledContainerColor = MaterialTheme.colorScheme.surface,
        disabledContentColor = MaterialTheme.colorScheme.outline,
    )
}

/**
 * The arguments are positional, in the order container, content, disabled container, disabled
 * content, so cards look the same whether or not they are enabled.
 */
@Composable
fun DefaultCardColorsTheme(): CardColors = CardColors(
    MaterialTheme.colorScheme.surface,
    MaterialTheme.colorScheme.onSurface,
    MaterialTheme.colorScheme.surface,
    MaterialTheme.colorScheme.onSurface,
)

/**
 * The arguments are positional, in the order selected icon, selected text, indicator, unselected
 * icon and unselected text. copy(alpha = 0.7f) keeps the hue but draws the text at 70% opacity.
 */
@Composable
fun DefaultNavigationBarItemTheme(): NavigationBarItemColors = NavigationBarItemDefaults.colors(
    MaterialTheme.colorScheme.secondary,
    MaterialTheme.colorScheme.secondary.copy(alpha = 0.7f),
    MaterialTheme.colorScheme.surface,
    NavigationUnselectedColor,
    NavigationUnselectedColor.copy(alpha = 0.7f),
)
