package androidx.compose.ui

import androidx.compose.ui.unit.Dp

/** Provides information about the current device the UI is running on. */
sealed interface UiMediaScope {
    // TODO: change return types to WindowWidthSizeClass and WindowHeightSizeClass
    /**
     * Returns the width of the viewport. It's important to recap this information because it's
     * used to determine the layout of the UI either at the top-level or at a finer grain since it
     * reflects the width of the viewport before any drawn and layout logic.
     *
     * Layout components can be nested and not cover the whole viewport. For example, a dialog cannot
     * cover the whole viewport width, and thus [windowWidth] is not affected by the dialog.
     * However, the viewport available to the dialog is limited by the window size.
     *
     * A received event notifies that the window's size has changed, regardless of a currently shown
     * dialog.
     */
    val windowWidth: Dp
    // TODO: change return types to WindowWidthSizeClass and WindowHeightSizeClass
    /**
     * Returns the height of the viewport. It's important to recap this information because it's
     * used to determine the layout of the UI at either the top-level or at a finer grain since it
     * reflects the height of the viewport before any drawn and layout logic.
     *
     * Layout components can be nested and not cover the whole viewport. For example, a dialog cannot
     * cover the whole viewport height, and thus [windowHeight] is not affected by the dialog.
     * However, the viewport available to the dialog is limited by the window height.
     *
     * An event is received that reflects that the window's height has changed, regardless of a
     * currently shown dialog.
     */
    val windowHeight: Dp
    /**
     * Returns the current type of [WindowPosture] that allows to know at runtime the current fold
     * status of the device.
     */
    val windowPosture: WindowPosture
    /** @return Primary pointer device type */
    val pointerPrecision: PointerPrecision
    /** @return Primary keyboard type */
    @get:Suppress("DEPRECATION") val keyboardKind: KeyboardKind

    /** @return Whether microphone hardware is present */
    val hasMicrophone: Boolean

    /** @return Whether camera hardware is present */
    val hasCamera: Boolean
    /** @return Current viewing distance */
    val viewingDistance: ViewingDistance
    /**
     * WindowPosture contains all posture and [WindowFold] information about the window the app is
     * currently running in.
     *
     * @property folds All folds of the device the app is susceptible to interact with.
     */
    // TODO: we need to move to a property like `deviceState: List<DeviceState>`
    data class WindowPosture(val folds: List<WindowFold>) {
        /**
         * Query whether the window has no [WindowFold] that is half opened. If it's flat the state
         * will be exposing the complete window surface to the user.
         */
        val isFlat: Boolean
            get() = folds.none { it.state == FoldState.HalfOpened }
        /**
         * Query whether the window has any [WindowFold] that is half opened with a horizontal
         * orientation. Returns true if so, otherwise false.
         */
        // TODO Replace with a more generic query that too can be resolved at compile time
        val isTabletop: Boolean
            get() =
                folds.any {
                    // Both conditions must hold on the same fold. A vertical half-opened fold
                    // makes isFlat false but does not count as tabletop. An empty fold list gives
                    // false here, while isFlat gives true.
                    it.state == FoldState.HalfOpened &&
                        it.orientation == FoldOrientation.Horizontal
                }
    }
    /**
     * Fold represents an area of the window that can change layout being either entirely flat and
     * open or entirely flat and closed. Given the nature of how folds work `state == FoldState.Flat`
     * is a non-opinionated solution developers can use to understand whether a fold is flat
     * regardless of its orientation.
     *
     * @property state contains the current [FoldState] for [this] particular [WindowFold].
     * @property orientation contains whether the current [WindowFold] is vertical or horizontal.
     */
    data class WindowFold(
        val state: FoldState,
        val orientation: FoldOrientation,
    )

    /**
     * At runtime this is an Int, boxed only when held in a generic container such as a List. The
     * constructor is private, so only the companion values below can exist. Equality, and so
     * `when` matching, compares only the wrapped Int, which means the codes 0 and 1 must stay
     * distinct.
     */
    @JvmInline
    value class FoldState private constructor(private val value: Int) {
        /**
         * These are stored once, unlike the getter-based companions further down. Either way, two
         * values are equal when their Int codes match.
         */
        companion object {
            /**
             * [Flat]: The default state of a fold is completely flat and the device is opened.
             * [this] state is also known as the flat state.
             */
            val Flat = FoldState(0)
            /**
             * [HalfOpened]: A state when the Window is half folded. Partially open
             *
             * *   Moving off the flat state and reaching a 90 degree angle or opening it in a
             *
             * positive direction pass 180 degrees and continuing as far as 270 degrees away from
             * flat. You can find [this] state in tabletop or book mode postures.
             */
            val HalfOpened = FoldState(1)
        }

        /**
         * `when` compares this value against each constant with equals. The else branch is needed
         * because the compiler cannot prove that the companion values cover every Int.
         */
        override fun toString(): String =
            when (this) {
                Flat -> "Flat"
                HalfOpened -> "HalfOpened"
                else -> "Unknown"
            }
    }

    /**
     * Same scheme as FoldState. Horizontal is 0 and Vertical is 1, and these codes must stay
     * distinct.
     */
    @JvmInline
    value class FoldOrientation private constructor(private val value: Int) {
        companion object {
            /**
             * [Horizontal]: This orientation describes a set of folds that allow flipping the
             * viewport content in an up and down orientation relative to the top of the device
             * container. This is the orientation to set only if none of the folds in the set change
             * the host window orientation.
             */
            val Horizontal = FoldOrientation(0)
            /**
             * [Vertical]: This orientation describes a set of folds that allow flipping the
             * viewport content in a side-by-side orientation relative to the top of the device
             * container. This is the orientation to set any of the folds in the set changes the
             * host window orientation between portrait and landscape.
             */
            val Vertical = FoldOrientation(1)
        }

        /**
         * The else branch only satisfies the compiler's exhaustiveness rule for a `when`
         * expression.
         */
        override fun toString(): String =
            when (this) {
                Horizontal -> "Horizontal"
                Vertical -> "Vertical"
                else -> "Unknown"
            }
    }

    /** Precision of device's primary pointer. */
    @JvmInline
    value class PointerPrecision private constructor(private val value: Int) {
        /**
         * Each getter builds a new instance on every access. These instances still equal each
         * other because equality compares the wrapped Int, so `==` and `when` checks against Fine,
         * Coarse, Blunt and None keep working. The codes 0 to 3 must stay distinct.
         */
        companion object {
            /** High precision pointer, i.e. mouse or stylus. */
            val Fine: PointerPrecision
                get() = PointerPrecision(0)
            /** Medium precision pointer, i.e. online rectilinear D-pad. */
            val Coarse: PointerPrecision
                get() = PointerPrecision(1)
            /** Low precision pointer, i.e. pressing an arbitrary part of TV screen. */
            val Blunt: PointerPrecision
                get() = PointerPrecision(2)
            /** Absence of pointer device, i.e. touch screen interactions. */
            val None: PointerPrecision
                get() = PointerPrecision(3)
        }

        /**
         * An else branch is required because `when` is used as an expression over an open Int
         * range.
         */
        override fun toString() =
            when (this) {
                Fine -> "Fine"
                Coarse -> "Coarse"
                Blunt -> "Blunt"
                None -> "None"
                else -> "Unknown"
            }
    }
    // TODO: add xr specific types from SpatialConfiguration
    /** Type of device's primary keyboard. */
    @Suppress("DEPRECATION")
    @JvmInline
    value class KeyboardKind private constructor(private val value: Int) {
        /**
         * Same getter-per-access pattern as PointerPrecision. The codes 0 to 2 must stay distinct,
         * because equality and toString depend on them.
         */
        companion object {
            /** Physical keyboard. */
            val Physical: KeyboardKind
                get() = KeyboardKind(0)
            /** Virtual (on-screen) keyboard. */
            val Virtual: KeyboardKind
                get() = KeyboardKind(1)
            /** System does not have virtual nor physical keyboard. */
            val None: KeyboardKind
                get() = KeyboardKind(2)
        }

        /**
         * An else branch is required because `when` is used as an expression.
         */
        override fun toString() =
            when (this) {
                Physical -> "Physical"
                Virtual -> "Virtual"
                None -> "None"
                else -> "Unknown"
            }
    }

    /**
     * Same pattern: a private constructor, companion getters and Int-based equality. Near, Medium
     * and Far map to 0, 1 and 2.
     */
    @JvmInline
    value class ViewingDistance private constructor(private val value: Int) {
        companion object {
            /** Near viewing distance, i.e. handheld or watch. */
            val Near: ViewingDistance
                get() = ViewingDistance(0)
            /** Medium viewing distance, i.e. tablet or desktop. */
            val Medium: ViewingDistance
                get() = ViewingDistance(1)
            /** Far viewing distance, i.e. couch. */
            val Far: ViewingDistance
                get() = ViewingDistance(2)
        }

        /**
         * An else branch is required because `when` is used as an expression.
         */
        override fun toString() =
            when (this) {
                Near -> "Near"
                Medium -> "Medium"
                Far -> "Far"
                else -> "Unknown"
            }
    }
}
