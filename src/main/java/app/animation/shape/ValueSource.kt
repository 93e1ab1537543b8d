/*
 * Extends SourceBase for values of type V and nests a Part interface that extends SourcePart.
 */
package app.animation.shape

interface ValueSource<V> : SourceBase<V> {
    interface Part : SourcePart
}
