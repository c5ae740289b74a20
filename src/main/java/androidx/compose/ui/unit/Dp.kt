package androidx.compose.ui.unit

/** A count of density-independent pixels, used for the size of the window. */
@JvmInline value class Dp(val value: Float)
