/*
 * Abstract task holding a public status byte and data buffer; subclasses implement execute.
 */
package app.animation.shape;

/**
 * 任务基类，持有状态字节与数据，由子类实现 {@link #execute()}。
 */
public abstract class TaskBase {

    public byte status;

    public byte[] data;

    public abstract void execute();
}
