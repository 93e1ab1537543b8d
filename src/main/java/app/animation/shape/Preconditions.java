package app.animation.shape;

/**
 * 一些辅助验证各种类型的条件的函数
 */
public class Preconditions {

    /**
     * 确保对象引用不为null。
     *
     * @param reference 要与空检查的引用
     * @return {@code reference}不是{@code null}
     * @throws NullPointerException 如果{@code reference}为空
     */
    public static <T> T requireNonNull(T reference) {
        // Throws without a message, so only the stack trace locates the failing call.
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    /**
     * Like requireNonNull, naming the value in the message.
     */
    public static <T> T checkNotNull(T reference, String name) {
        if (reference == null) throw new NullPointerException(name + " must not be null");
        return reference;
    }

    /**
     * 确保输入的参数
     *
     * @param expression 布尔表达式
     * @throws IllegalArgumentException 如果验证失败则抛出该异常
     */
    public static void checkArgument(boolean expression) {
        // Also throws without a message.
        if (!expression) throw new IllegalArgumentException();
    }

    public static <T> T requireNonNull(T reference, String message) {
        if (reference == null) throw new NullPointerException(message);
        return reference;
    }

    // The null checks below stand for the ones the Kotlin compiler writes (on parameters, on expression
    // values such as a String.format result, on !!): each throws when its value is null.
    public static void checkNotNull(Object reference) {
        if (reference == null) throw new NullPointerException();
    }

    public static void checkNotNullParameter(Object value, String name) {
        checkNotNull(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        checkNotNull(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNull(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        checkNotNull(value, expression);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        checkNotNull(value, expression);
    }

    public static void checkExpressionValueNotNull(Object value, String expression) {
        checkNotNull(value, expression);
    }

    public static void checkNotEmpty(Object value, String expression) {
        checkNotNull(value, expression);
    }

    public static void checkState(Object value, String expression) {
        checkNotNull(value, expression);
    }

    public static void throwNpe() {
        throw new NullPointerException();
    }

    // A lateinit value read before it was set.
    public static void fail() {
        throw new IllegalStateException();
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }
}
