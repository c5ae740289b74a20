/*
 * Checks the Android scope against Robolectric devices described by resource qualifiers, with
 * system features switched per test through the shadow package manager. The scope is built once
 * for each test instance from the application context, so features and qualifiers changed later in
 * a test are seen at its next read.
 */
package androidx.compose.ui

import android.content.pm.PackageManager
import androidx.compose.ui.UiMediaScope.KeyboardKind
import androidx.compose.ui.UiMediaScope.PointerPrecision
import androidx.compose.ui.UiMediaScope.ViewingDistance
import androidx.compose.ui.unit.Dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AndroidUiMediaScopeTest {
    private val context = RuntimeEnvironment.getApplication()
    private val scope = UiMediaScope(context)

    private fun setFeature(name: String, present: Boolean) =
        shadowOf(context.packageManager).setSystemFeature(name, present)

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun phone() {
        // Input methods start switched off so the keyboard reads None. Enabling them later in the
        // test moves the answer to Virtual without building a new scope.
        setFeature(PackageManager.FEATURE_MICROPHONE, true)
        setFeature(PackageManager.FEATURE_CAMERA_ANY, false)
        setFeature(PackageManager.FEATURE_INPUT_METHODS, false)
        assertEquals(Dp(360f), scope.windowWidth)
        assertEquals(Dp(640f), scope.windowHeight)
        assertTrue(scope.windowPosture.isFlat)
        assertEquals(ViewingDistance.Near, scope.viewingDistance)
        assertEquals(PointerPrecision.None, scope.pointerPrecision)
        assertEquals(KeyboardKind.None, scope.keyboardKind)
        assertTrue(scope.hasMicrophone)
        assertFalse(scope.hasCamera)

        setFeature(PackageManager.FEATURE_INPUT_METHODS, true)
        assertEquals(KeyboardKind.Virtual, scope.keyboardKind)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun tabletIsViewedAtMediumDistance() {
        assertEquals(ViewingDistance.Medium, scope.viewingDistance)
    }

    @Test
    @Config(qualifiers = "television-notouch-qwerty-dpad")
    fun television() {
        // The dpad qualifier sets D-pad navigation, so pointer precision is Coarse rather than the
        // television-only Blunt, and qwerty gives a physical keyboard.
        assertEquals(ViewingDistance.Far, scope.viewingDistance)
        assertEquals(PointerPrecision.Coarse, scope.pointerPrecision)
        assertEquals(KeyboardKind.Physical, scope.keyboardKind)
    }

    @Test
    @Config(qualifiers = "notouch")
    fun touchlessDeviceThatIsNoTelevisionPointsFinely() {
        // With notouch and no television mode, only the fallback branch applies, so the answer is
        // Fine.
        assertEquals(PointerPrecision.Fine, scope.pointerPrecision)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun rotationShowsAtTheNextRead() {
        // The plus sign adds landscape to the current qualifiers, and the scope built before the
        // change then reports a width of 640.
        RuntimeEnvironment.setQualifiers("+land")
        assertEquals(Dp(640f), scope.windowWidth)
    }
}
