/*
 * Event announcing a change in service connection state, always named
 * "event.service.connect.changed" and distinguished only by its immutable ConnectState: connected,
 * disconnected or lost.
 */
package app.animation.shape;

public class ConnectChangedEvent extends BaseEvent {
    public final ConnectState state;

    /**
     * 当前连接状态
     */
    public enum ConnectState {
        /**
         * 已连接
         */
        connected,

        /**
         * 连接断开
         */
        disconnected,

        /**
         * 连接丢失
         */
        lost
    }

    public ConnectChangedEvent(ConnectState state, Class<?> clazz) {
        super("event.service.connect.changed");
        this.state = state;
    }

    public ConnectState getState() {
        return state;
    }
}
