package app.animation.shape

abstract class IndexSearcher<T> {

    abstract fun search(array: List<T>, index: Int): Int;

    fun searchAt(index: Int): Int {
        // Always throws NullPointerException, whatever the index; lookups go through search
        // instead.
        throw NullPointerException();
    }

}
