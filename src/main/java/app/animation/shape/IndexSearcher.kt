package app.animation.shape

abstract class IndexSearcher<T> {

    abstract fun search(array: List<T>, index: Int): Int;

    fun searchAt(index: Int): Int {
        // Holds no list of its own, so the lookup goes through search over no elements.
        return search(emptyList(), index);
    }

}
