/*
 * Yields the source's elements after skipping the first count of them. The skip happens lazily, on
 * the first hasNext or next.
 */
package sequences

internal class TakeSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, DroppableSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * Folds successive drops into one wrapper: count 3 then drop(2) skips 5. If the sum overflows
     * to a negative value, for example Int.MAX_VALUE + 1, it nests a new wrapper instead.
     */
    override fun drop(n: Int): Sequence<T> {
        val newCount = count + n
        return if (newCount < 0) TakeSequence(this, n) else TakeSequence(sequence, newCount)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {

        private val iterator = sequence.iterator()
        private var remaining = count

        // Stops when remaining reaches 0 or the source runs out. After that, repeated calls do
        // nothing.
        private fun skipRemaining() {
            while (remaining > 0 && iterator.hasNext()) {
                iterator.next()
                --remaining
            }
        }

        override fun hasNext(): Boolean {
            skipRemaining()

            return iterator.hasNext()
        }

        override fun next(): T {
            skipRemaining()

            return iterator.next()
        }
    }
}
