/*
 * Empty public class with no fields, methods or behaviour.
 */
package app.animation.shape;

public class Placeholder3 {}
