package sequences

/**
 * A sequence that can fold a following drop into itself instead of wrapping another sequence.
 */
internal interface DroppableSequence<T> : Sequence<T> {
    /**
     * Skips the first n elements without adding another wrapping sequence.
     */
    fun drop(n: Int): Sequence<T>
}
