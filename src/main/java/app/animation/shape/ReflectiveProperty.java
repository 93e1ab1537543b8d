/*
 * Adds metadata access and two equivalent single-receiver read methods to VarargCaller.
 */
package app.animation.shape;

/** A one-receiver property that can be read: get(receiver), also as invoke(receiver). */
public interface ReflectiveProperty extends VarargCaller {

    PropertyMeta getMeta();

    Object get(Object receiver);

    Object invoke(Object receiver);
}
