package app.animation.shape;

import java.lang.reflect.Type;

/**
 * 对象反序列化器接口
 */
public interface ObjectDeserializer {
    /**
     * 检查是否支持指定的类型
     *
     * @param type 要检查的类
     * @return 如果支持返回 true，否则返回 false
     */
    boolean supports(Class<?> type);

    /**
     * 根据类型反序列化对象
     *
     * @param clazz  要创建的对象类型
     * @param object 待转换的对象
     * @return 反序列化后的对象
     */
    Object deserialize(Object object, Type clazz);
}
