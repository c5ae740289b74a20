/*
 * Exercises the posture predicates and the small value types declared inside UiMediaScope, with no
 * Android device involved. Posture cases run from no folds to mixed folds. Each group of named
 * values is checked for its printed names, for equality between repeated reads and for
 * distinctness within the group.
 */
package androidx.compose.ui

import androidx.compose.ui.UiMediaScope.FoldOrientation
import androidx.compose.ui.UiMediaScope.FoldState
import androidx.compose.ui.UiMediaScope.KeyboardKind
import androidx.compose.ui.UiMediaScope.PointerPrecision
import androidx.compose.ui.UiMediaScope.ViewingDistance
import androidx.compose.ui.UiMediaScope.WindowFold
import androidx.compose.ui.UiMediaScope.WindowPosture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UiMediaScopeTest {
    private val halfVertical = WindowFold(FoldState.HalfOpened, FoldOrientation.Vertical)

    @Test
    fun postureIsFlatAndIsTabletop() {
        val none = WindowPosture(emptyList())
        assertTrue(none.isFlat)
        assertFalse(none.isTabletop)

        // A half-opened vertical fold is neither flat nor tabletop; here only a half-opened
        // horizontal fold yields tabletop.
        val book = WindowPosture(listOf(halfVertical))
        assertFalse(book.isFlat)
        assertFalse(book.isTabletop)

        val tabletop = WindowPosture(listOf(WindowFold(FoldState.HalfOpened, FoldOrientation.Horizontal)))
        assertFalse(tabletop.isFlat)
        assertTrue(tabletop.isTabletop)

        // With one flat horizontal fold and one half-opened vertical fold, tabletop is still
        // false.
        val split = WindowPosture(listOf(WindowFold(FoldState.Flat, FoldOrientation.Horizontal), halfVertical))
        assertFalse(split.isTabletop)
    }

    @Test
    fun valueClassesPrintTheirNamesAndCompareByCode() {
        // Each value is wrapped in a lambda, so every call fetches it afresh and equality is
        // tested between separate reads.
        val groups =
            listOf(
                listOf({ FoldState.Flat }, { FoldState.HalfOpened }) to listOf("Flat", "HalfOpened"),
                listOf({ FoldOrientation.Horizontal }, { FoldOrientation.Vertical }) to
                    listOf("Horizontal", "Vertical"),
                listOf({ PointerPrecision.Fine }, { PointerPrecision.Coarse }, { PointerPrecision.Blunt },
                    { PointerPrecision.None }) to listOf("Fine", "Coarse", "Blunt", "None"),
                listOf({ KeyboardKind.Physical }, { KeyboardKind.Virtual }, { KeyboardKind.None }) to
                    listOf("Physical", "Virtual", "None"),
                listOf({ ViewingDistance.Near }, { ViewingDistance.Medium }, { ViewingDistance.Far }) to
                    listOf("Near", "Medium", "Far"),
            )
        for ((getters, names) in groups) {
            assertEquals(names, getters.map { it().toString() })
            getters.forEach { assertEquals(it(), it()) }
            // The set keeps the same size only if no two values in a group are equal.
            assertEquals(getters.size, getters.map { it() }.toSet().size)
        }
    }
}
