/*
 * Open subclass of DefaultAdapterPart that adds no members of its own.
 */
package app.animation.shape

open class RewardLoaderImpl : DefaultAdapterPart() {
}
