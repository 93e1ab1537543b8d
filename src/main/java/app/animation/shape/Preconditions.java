package app.animation.shape;

/**
 * 一些辅助验证各种类型的条件的函数
 */
public final class Preconditions {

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
}
