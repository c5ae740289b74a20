/*
 * Answers questions about the device behind an Android Context by reading the context's current
 * Configuration and the package manager's system features. Nothing is cached: each property getter
 * fetches the configuration or feature again, so a change such as a rotation shows at the next
 * read and no order of calls is needed.
 */
package androidx.compose.ui

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import androidx.compose.ui.UiMediaScope.KeyboardKind
import androidx.compose.ui.UiMediaScope.PointerPrecision
import androidx.compose.ui.UiMediaScope.ViewingDistance
import androidx.compose.ui.UiMediaScope.WindowPosture
import androidx.compose.ui.unit.Dp

/** Returns a [UiMediaScope] that reads the device behind [context] anew at each read. */
fun UiMediaScope(context: Context): UiMediaScope = AndroidUiMediaScope(context)

private class AndroidUiMediaScope(private val context: Context) : UiMediaScope {
    private val configuration: Configuration
        get() = context.resources.configuration

    // The mask keeps only the UI mode type bits, so night mode and other uiMode flags do not
    // affect this check.
    private val isTelevision: Boolean
        get() =
            configuration.uiMode and Configuration.UI_MODE_TYPE_MASK ==
                Configuration.UI_MODE_TYPE_TELEVISION

    private fun hasFeature(name: String) = context.packageManager.hasSystemFeature(name)

    override val windowWidth: Dp
        get() = Dp(configuration.screenWidthDp.toFloat())

    override val windowHeight: Dp
        get() = Dp(configuration.screenHeightDp.toFloat())

    // The public framework API reports no folds to an app.
    override val windowPosture: WindowPosture
        get() = WindowPosture(emptyList())

    @Suppress("DEPRECATION")
    override val pointerPrecision: PointerPrecision
        get() =
            when {
                // Branch order decides the result. A stylus wins over any navigation. A D-pad or
                // trackball is checked before the finger and television cases, so a television
                // with a D-pad reports Coarse, and Blunt comes only from a television with no
                // touch screen and no D-pad or trackball.
                configuration.touchscreen == Configuration.TOUCHSCREEN_STYLUS -> PointerPrecision.Fine
                configuration.navigation == Configuration.NAVIGATION_DPAD ||
                    configuration.navigation == Configuration.NAVIGATION_TRACKBALL ->
                    PointerPrecision.Coarse
                configuration.touchscreen == Configuration.TOUCHSCREEN_FINGER -> PointerPrecision.None
                isTelevision -> PointerPrecision.Blunt
                // No touch screen and no D-pad: a mouse points.
                else -> PointerPrecision.Fine
            }

    @get:Suppress("DEPRECATION")
    override val keyboardKind: KeyboardKind
        get() =
            when {
                // Any reported hardware keyboard wins, even where input methods exist as well.
                configuration.keyboard != Configuration.KEYBOARD_NOKEYS -> KeyboardKind.Physical
                hasFeature(PackageManager.FEATURE_INPUT_METHODS) -> KeyboardKind.Virtual
                else -> KeyboardKind.None
            }

    override val hasMicrophone: Boolean
        get() = hasFeature(PackageManager.FEATURE_MICROPHONE)

    override val hasCamera: Boolean
        get() = hasFeature(PackageManager.FEATURE_CAMERA_ANY)

    override val viewingDistance: ViewingDistance
        get() =
            when {
                // Television is checked first, so a television whose smallest width is 600dp or
                // more is still Far, and exactly 600 counts as Medium.
                isTelevision -> ViewingDistance.Far
                configuration.smallestScreenWidthDp >= 600 -> ViewingDistance.Medium
                else -> ViewingDistance.Near
            }
}
