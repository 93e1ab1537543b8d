/*
 * Two empty marker interfaces. SourceBase is generic over V but declares nothing that uses it.
 */
package app.animation.shape

/** The parent types of ValueSource and its Part; they declare no members. */
interface SourceBase<V>

interface SourcePart
