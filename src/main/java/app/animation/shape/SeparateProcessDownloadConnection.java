/*
 * Connects to the download library's separate-process service and forwards download commands over
 * its IPC interface. While the binder is not connected, each call falls back to
 * DownloadServiceNotConnectedHelper; once connected it goes to getService(), and a RemoteException
 * is printed and turned into false, 0 or a no-op. The Stub receives message snapshots from the
 * service process and pushes them into MessageSnapshotFlow, and the base class attaches and
 * detaches it through the register and unregister methods.
 */
package app.animation.shape;

import android.os.IBinder;
import android.os.RemoteException;

import com.liulishuo.filedownloader.i.IFileDownloadIPCCallback;
import com.liulishuo.filedownloader.i.IFileDownloadIPCService;
import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.DownloadServiceNotConnectedHelper;

public class SeparateProcessDownloadConnection extends BaseServiceConnection<SeparateProcessDownloadConnection.Stub, IFileDownloadIPCService> {

    public SeparateProcessDownloadConnection() {
        super(FileDownloadService.SeparateProcessService.class);
    }

    @Override
    public void stopForeground(final boolean removeNotification) {
        if (!isConnected()) {
            DownloadServiceNotConnectedHelper.stopForeground(removeNotification);
            return;
        }

        try {
            getService().stopForeground(removeNotification);
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally, so foreground becomes false even when the remote call throws;
            // the not-connected path leaves it as it was.
            foreground = false;
        }
    }

    @Override
    public IFileDownloadIPCService wrapBinder(IBinder service) {
        // Turns the raw binder into the typed IPC proxy, or the local object when the service runs
        // in the same process.
        return IFileDownloadIPCService.Stub.asInterface(service);
    }

    @Override
    public Stub createStub() {
        return new Stub();
    }

    @Override
    public void registerCallback(final IFileDownloadIPCService binder, final Stub callback) throws RemoteException {
        binder.registerCallback(callback);
    }

    @Override
    public void unregisterCallback(final IFileDownloadIPCService binder, final Stub callback) throws RemoteException {
        binder.unregisterCallback(callback);

    }

    public static class Stub extends IFileDownloadIPCCallback.Stub {
        @Override
        public void callback(MessageSnapshot exception) throws RemoteException {
            // Runs on a binder thread; each snapshot from the service process goes straight into
            // the shared message flow.
            MessageSnapshotFlow.getImpl().inflow(exception);
        }
    }

    @Override
    public boolean startDownload(String url, String path, boolean pathAsDirectory, int callbackProgressTimes, int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload,
                                 FileDownloadHeader headerMapFetcher,
                                 final boolean syncCallback) {
        if (!isConnected()) {
            // Without a connection only url, path and the directory flag reach the helper; the
            // other options are dropped.
            return DownloadServiceNotConnectedHelper.start(url, path, pathAsDirectory);
        }

        try {
            getService().start(url, path, pathAsDirectory, callbackProgressTimes, callbackProgressMinIntervalMillis, autoRetryTimes, forceReDownload, headerMapFetcher, syncCallback);
            // True means the request reached the service, not that the download finished.
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isTaskRunning(int taskId) {
        if (!isConnected()) {
            // Both branches judge the status byte with FileDownloadStatus.isIng; a RemoteException
            // reports false.
            return FileDownloadStatus.isIng(DownloadServiceNotConnectedHelper.getStatus(taskId));
        }

        try {
            return FileDownloadStatus.isIng(getService().getStatus(taskId));
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public byte getTaskStatus(int taskId) {
        if (!isConnected()) {
            return DownloadServiceNotConnectedHelper.getStatus(taskId);
        }

        try {
            return getService().getStatus(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // 0 is returned when the remote call fails.
        return 0;
    }
}
