/*
 * Copies a NetResponse body to a file in 256-byte chunks while feeding the same bytes to a
 * PacketBuffer. Each Packet that feed returns is converted by AdConverter and handed to the
 * listener. download returns the DownloadSource given to the constructor, cast to T, rather than
 * any parsed data. setListener must be called before download, or the converted results are
 * dropped.
 */
package app.animation.shape;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * @param <T>: 下载任务的返回类型
 * 读取响应流写入文件，并解析数据包。
 * 提供设置监听器的接口，用来回传数据。
 */
public class FileDownloadTask<T> extends ResponseParser<T> {
    public OnLoadListener listener;
    public DownloadSource source;
    /**
     * Created once per task and fed every chunk in read order.
     */
    public PacketBuffer parser;
    public String filePath;

    public FileDownloadTask(DownloadSource source, String path) {
        this.source = source;
        parser = new PacketBuffer();
        filePath = path;
    }

    @Override
    public T download(NetResponse<T> response) throws ConfigException, ResponseException {
        NetResponse.checkResponse(response);

        // 进行文件下载。
        InputStream content = response.getBodyStream();
        int len;
        byte[] b = new byte[256];
        List<Packet> list;
        Packet packet;
        AdResult adResult;

        FileOutputStream stream = openOutputFile(filePath);
        try {
            // The loop ends when read returns 0 or -1.
            while ((len = content.read(b)) > 0) {
                list = parser.feed(b, 0, len);
                if (stream != null) {
                    stream.write(b, 0, len);
                }
                for (Packet p : list) {
                    packet = (Packet) p;
                    adResult = AdConverter.convert(packet);
                    if (listener != null) {
                        listener.onLoaded(adResult);
                    }
                }
            }
            closeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            throw new ConfigException(e);
        }
        return (T) source;
    }

    public void setListener(OnLoadListener listener) {
        this.listener = listener;
    }

    public final FileOutputStream openOutputFile(String filePath) throws ConfigException {
        // A null or empty path gives null, so download still parses and notifies but writes
        // nothing. An existing file is deleted and recreated, and if creation reports false, null
        // is returned as well.
        if (TextUtils.isEmpty(filePath)) return null;
        File file = new File(filePath);
        if (file.exists()) file.delete();
        try {
            if (file.createNewFile()) {
                return new FileOutputStream(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new ConfigException(e);
        }
        return null;
    }

    /**
     * Accepts null to match the null that openOutputFile may return.
     */
    public final void closeStream(FileOutputStream stream) throws ConfigException {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw new ConfigException(e);
            }
        }
    }
}
