/*
 * Adds no members; it is SplashHost under another name.
 */
package app.animation.shape

interface FloatVoiceListener : SplashHost
