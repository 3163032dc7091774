/*
 * Lazily maps each source element through transformer as it is pulled. Each iterator() call starts
 * a fresh source iterator, and transformer runs once per next().
 */
package sequences

internal class TransformingSequence<T, R>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {

        private val iterator = sequence.iterator()

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }

        override fun next(): R {
            return transformer(iterator.next())
        }
    }
}
