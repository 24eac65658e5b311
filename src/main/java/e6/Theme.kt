/*
 * Defines the theme's constants: one light and one dark colour per role, a grey for unselected
 * navigation items, and the app's corner shapes.
 */
package e6

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// The app's colour roles: a violet primary and a magenta secondary from the logo's gradient, a teal
// tertiary; every "On" colour keeps text readable on its partner, and error stays red in both schemes.
val LightPrimary = Color(0xFF6A1FD1)
val LightOnPrimary = Color(0xFFFFFFFF)
val LightPrimaryContainer = Color(0xFFEBDDFF)
val LightOnPrimaryContainer = Color(0xFF250059)
val LightInversePrimary = Color(0xFFD3BBFF)
val LightSecondary = Color(0xFFA8006E)
val LightOnSecondary = Color(0xFFFFFFFF)
val LightSecondaryContainer = Color(0xFFFFD8E7)
val LightOnSecondaryContainer = Color(0xFF3D0026)
val LightTertiary = Color(0xFF006A62)
val LightOnTertiary = Color(0xFFFFFFFF)
val LightTertiaryContainer = Color(0xFF71F7E8)
val LightOnTertiaryContainer = Color(0xFF00201D)
/**
 * Background and surface share one value here, and their On colours match too, so surfaces do not
 * stand out from the background unless both are changed.
 */
val LightBackground = Color(0xFFFFFBFF)
val LightOnBackground = Color(0xFF1D1B1E)
val LightSurface = Color(0xFFFFFBFF)
val LightOnSurface = Color(0xFF1D1B1E)
val LightSurfaceVariant = Color(0xFFE8E0EB)
val LightOnSurfaceVariant = Color(0xFF4A454E)
val LightInverseSurface = Color(0xFF322F33)
val LightInverseOnSurface = Color(0xFFF5EFF4)
val LightError = Color(0xFFBA1A1A)
val LightOnError = Color(0xFFFFFFFF)
val LightErrorContainer = Color(0xFFFFDAD6)
val LightOnErrorContainer = Color(0xFF410002)
val LightOutline = Color(0xFF7B757F)
/**
 * Has the same value as DarkOnSurfaceVariant.
 */
val LightOutlineVariant = Color(0xFFCBC4CF)
val LightScrim = Color(0xFF000000)

/**
 * The dark set reuses light values by role. DarkPrimary equals LightInversePrimary,
 * DarkInversePrimary equals LightPrimary, and DarkOnPrimaryContainer equals LightPrimaryContainer.
 * Changing one side without the other breaks these pairs.
 */
val DarkPrimary = Color(0xFFD3BBFF)
val DarkOnPrimary = Color(0xFF3F008D)
val DarkPrimaryContainer = Color(0xFF5600C0)
val DarkOnPrimaryContainer = Color(0xFFEBDDFF)
val DarkInversePrimary = Color(0xFF6A1FD1)
val DarkSecondary = Color(0xFFFFAFD1)
val DarkOnSecondary = Color(0xFF640040)
val DarkSecondaryContainer = Color(0xFF8A0058)
val DarkOnSecondaryContainer = Color(0xFFFFD8E7)
val DarkTertiary = Color(0xFF50DBCC)
val DarkOnTertiary = Color(0xFF003733)
val DarkTertiaryContainer = Color(0xFF00504A)
val DarkOnTertiaryContainer = Color(0xFF71F7E8)
/**
 * As in the light set, background and surface are equal. The same value is LightOnBackground and
 * LightOnSurface.
 */
val DarkBackground = Color(0xFF1D1B1E)
val DarkOnBackground = Color(0xFFE7E1E5)
val DarkSurface = Color(0xFF1D1B1E)
val DarkOnSurface = Color(0xFFE7E1E5)
val DarkSurfaceVariant = Color(0xFF4A454E)
val DarkOnSurfaceVariant = Color(0xFFCBC4CF)
val DarkInverseSurface = Color(0xFFE7E1E5)
val DarkInverseOnSurface = Color(0xFF322F33)
val DarkError = Color(0xFFFFB4AB)
val DarkOnError = Color(0xFF690005)
val DarkErrorContainer = Color(0xFF93000A)
val DarkOnErrorContainer = Color(0xFFFFDAD6)
val DarkOutline = Color(0xFF958E99)
/**
 * Equal to DarkSurfaceVariant, so a variant outline on a variant surface does not show.
 */
val DarkOutlineVariant = Color(0xFF4A454E)
val DarkScrim = Color(0xFF000000)

// Unselected bottom-bar items (the grey the logout icon is drawn in).
val NavigationUnselectedColor = Color(0xFF858585)

/**
 * Only small, medium and large are set, at 8, 12 and 16 dp. extraSmall and extraLarge keep the
 * Shapes defaults.
 */
val AppShapes = Shapes(
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(16.dp),
)
