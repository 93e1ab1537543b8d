package app.animation.shape;

import android.os.IBinder;
import android.os.RemoteException;

import com.liulishuo.filedownloader.services.FileDownloadService;

public class SeparateProcessDownloadConnection extends BaseServiceConnection<SeparateProcessDownloadConnection.Stub, IDownloadService> {

    public SeparateProcessDownloadConnection() {
        super(FileDownloadService.SeparateProcessService.class);
    }

    @Override
    public void stopForeground(final boolean removeNotification) {
        if (!isConnected()) {
            NotConnectedHelper.stopForeground(removeNotification);
            return;
        }

        try {
            getService().stopForeground(removeNotification);
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            foreground = false;
        }
    }

    @Override
    public IDownloadService wrapBinder(IBinder service) {
        return IDownloadService.Stub.asInterface(service);
    }

    @Override
    public Stub createStub() {
        return new Stub();
    }

    @Override
    public void registerCallback(final IDownloadService binder, final Stub callback) throws RemoteException {
        binder.registerCallback(callback);
    }

    @Override
    public void unregisterCallback(final IDownloadService binder, final Stub callback) throws RemoteException {
        binder.unregisterCallback(callback);

    }

    public static class Stub extends IDownloadServiceCallback.Stub {
        @Override
        public void callback(DownloadMessage exception) throws RemoteException {
            MessageDispatcher.getInstance().dispatch(exception);
        }
    }

    @Override
    public boolean startDownload(String url, String path, boolean pathAsDirectory, int callbackProgressTimes, int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload,
                                 DownloadHeader headerMapFetcher,
                                 final boolean syncCallback) {
        if (!isConnected()) {
            return NotConnectedHelper.startDownload(url, path, pathAsDirectory);
        }

        try {
            getService().startDownload(url, path, pathAsDirectory, callbackProgressTimes, callbackProgressMinIntervalMillis, autoRetryTimes, forceReDownload, headerMapFetcher, syncCallback);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isTaskRunning(int taskId) {
        if (!isConnected()) {
            return NotConnectedHelper.isTaskRunning(taskId);
        }

        try {
            return getService().isTaskRunning(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public byte getTaskStatus(int taskId) {
        if (!isConnected()) {
            return NotConnectedHelper.getTaskStatus(taskId);
        }

        try {
            return getService().getTaskStatus(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return 0;
    }
}
