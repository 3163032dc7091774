/*
 * Wraps a sequence so iterator() succeeds only once. getAndSet clears the reference atomically, so
 * only one caller wins, even among threads. Every later call throws IllegalStateException.
 */
package sequences

import java.util.concurrent.atomic.AtomicReference

internal class OnceSequence<T>(
    sequence: Sequence<T>
) : Sequence<T> {

    private val consumedSequence = AtomicReference<Sequence<T>?>(sequence)

    override fun iterator(): Iterator<T> =
        consumedSequence.getAndSet(null)?.iterator() ?: throwAlreadyConsumed()

    private fun throwAlreadyConsumed(): Nothing {
        throw IllegalStateException("This sequence can be consumed only once.")
    }
}
