package app.animation.shape;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据包缓冲与解析协调器
 *
 * <p>职责：
 * - 接收原始字节流片段
 * - 将数据累积到内部缓冲区中
 * - 自动识别并解析完整的数据包，保留不完整的部分
 * - 支持不定长数据包的渐进式解析
 */
public final class PacketBuffer {

    // 初始缓冲区容量
    public static int initialCapacity = 1053696;

    // 缓冲区动态扩展步长：512KB (0x80000)
    public static int growthStep = 0x80000;

    // 核心缓冲区：Heap ByteBuffer
    public ByteBuffer pending = ByteBuffer.allocate(initialCapacity);

    /**
     * 接收新数据并尝试解析完整的数据包
     *
     * <p>处理流程：
     * 1. 将新字节合并到内部缓冲区
     * 2. 从缓冲区开头逐步提取完整数据包
     * 3. 删除已处理的数据，保留未完成的部分
     * 4. 返回所有完成解析的数据包
     *
     * @param b 新接收的字节数组
     * @param off 数据在字节数组中的起始偏移
     * @param len 新数据的长度
     * @return 解析出的完整数据包列表，可能为空
     */
    public List<Packet> feed(byte[] b, int off, int len) throws ResponseParseException {
        // 第 1 步：数据聚合 - 将新字节合并到缓冲区
        pending = appendBytes(pending, b, off, len);

        // 第 2 步：数据处理 - 在副本上 flip，原缓冲区的 position 保持不变
        final ByteBuffer duplicate = (ByteBuffer) ((Buffer) pending.duplicate()).flip();
        // pending stays in write mode between calls: its position marks the end of the buffered
        // bytes.
        final List<Packet> result = new ArrayList<>();
        // Sum of header-declared lengths of parsed packets.
        int dropped = 0;  // 已解析数据段的累计长度

        // 第 3 步：包解析循环 - 逐个提取完整数据包
        while (true) {
            // 检查是否有足够的包头信息 (至少 15 字节)
            if (duplicate.remaining() >= 15) {
                // 第 1 步：获取包长度信息 - 在副本上读取，当前读取位置保持不变
                final int length = PacketSizes.toInt((long) PacketHeader.read(duplicate.duplicate()).getLength());

                // 包长度至少应包含包头 (15 字节)，否则数据包无效
                if (length < 15) {
                    // The framing is lost: drop everything buffered so the next call starts afresh.
                    ((Buffer) pending).clear();
                    throw new IllegalArgumentException("Invalid packet length: " + length);
                }

                // 第 2 步：检查该包是否完整已到达
                if (duplicate.remaining() < length) {
                    break;  // 包还不完整，等待下一轮新数据
                }

                // 第 3 步：解析完整的数据包
                final Packet parsedPacket = Packet.parse(duplicate);

                // 第 4 步：累积已解析的长度，稍后从缓冲区中移除
                dropped += length;
                // The loop relies on Packet.parse advancing duplicate past this packet.
                result.add(parsedPacket);
            } else {
                // 缓冲区剩余数据不足以提取包头，退出循环
                break;
            }
        }

        // 第 4 步：清理已处理的数据
        if (dropped > 0) {
            ((Buffer) pending).flip();  // 切换为读模式

            // 跳过已解析的数据部分
            ((Buffer) pending).position(pending.position() + dropped);

            // 第 5 步：压缩缓冲区 - 将未处理的数据移到缓冲区开头
            // 这样可以回收已处理数据占用的空间，为后续数据预留容量
            pending.compact();
        }

        // Example: with 100 bytes buffered and 60 parsed, compact moves the other 40 to the front
        // and leaves position at 40.
        return result;
    }

    /**
     * 将源缓冲区已写入的数据复制到目标缓冲区
     */
    public final void copyInto(ByteBuffer target, ByteBuffer source) {
        // 按底层 array() 拷贝，源缓冲区的 position 不变
        System.arraycopy(source.array(), 0, target.array(), 0, source.position());
        ((Buffer) target).position(source.position());
    }

    /**
     * 将新的数据追加到缓冲区
     */
    public final ByteBuffer appendBytes(ByteBuffer buf, byte[] chunk, int off, int len) {
        // Grows by as many growthSteps as the chunk needs.
        if (buf.remaining() < len) { // 待处理数据 + 本次到达数据 >现用缓冲区容量：扩展
            // Example: starting at 1053696 bytes, the first growth gives 1577984.
            int capacity = buf.capacity() + growthStep;
            while (capacity - buf.position() < len) {
                capacity += growthStep;
            }
            final ByteBuffer grownBuf = ByteBuffer.allocate(capacity);
            // copyInto uses the backing arrays, so both buffers must be heap buffers starting at
            // array offset 0, as allocate creates them.
            copyInto(grownBuf, buf);
            grownBuf.put(chunk, off, len);
            return grownBuf;
        }
        // 现用缓冲区容量 ≥ 待处理数据 + 本次到达数据：写入
        buf.put(chunk, off, len);
        return buf;
    }

}
