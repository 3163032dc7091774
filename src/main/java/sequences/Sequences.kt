/*
 * Adapts an iterator into a sequence that hands out that single iterator only once.
 */
package sequences

fun <T> Iterator<T>.asSequence(): Sequence<T> = object : Sequence<T> {
    override fun iterator(): Iterator<T> {
        return this@asSequence
    }
}.constrainOnce()

/**
 * An already-constrained sequence is returned as is, without double wrapping.
 */
public fun <T> Sequence<T>.constrainOnce(): Sequence<T> =
        if (this is OnceSequence<T>) this else OnceSequence(this)
