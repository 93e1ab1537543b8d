/*
 * Open subclass of LoaderBase that adds no members of its own.
 */
package app.animation.shape

open class SplashLoaderImpl : LoaderBase(){

}
