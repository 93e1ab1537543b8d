/*
 * Arithmetic sequence of ints that can be iterated.
 */
package app.animation.shape

/** Ints from first to last by step; IntRange is the step-1 case. */
open class IntProgression(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    val first: Int = start

    /**
     * Snaps the end down to the last value the step actually reaches. Long math keeps the
     * difference from overflowing. Example: 1 to 10 by 4 gives floorMod(9, 4) = 1, so last is 9
     * (1, 5, 9). Going 10 down to 1 by -4 gives last 2 (10, 6, 2).
     */
    val last: Int = when {
        step > 0 && start < endInclusive ->
            (endInclusive - Math.floorMod(endInclusive.toLong() - start, step.toLong())).toInt()
        step < 0 && start > endInclusive ->
            (endInclusive + Math.floorMod(start.toLong() - endInclusive, -step.toLong())).toInt()
        else -> endInclusive
    }

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): IntIterator = object : IntIterator() {
        private var hasNext = !isEmpty()
        private var next = first

        override fun hasNext(): Boolean = hasNext

        override fun nextInt(): Int {
            if (!hasNext) throw NoSuchElementException()
            val value = next
            // Iteration stops on reaching last instead of comparing past it, so next never steps
            // beyond the range.
            if (value == last) hasNext = false else next += step
            return value
        }
    }
}
