package app.animation.shape

import kotlin.SinceKotlin
import kotlin.coroutines.CoroutineContext

/**
 * Base class for [CoroutineContext] elements.
 *
 * @param key the context key of the element.
 */
@SinceKotlin("1.3")
public abstract class AbstractContextElement(
    public override val key: CoroutineContext.Key<*>
) : CoroutineContext.Element
