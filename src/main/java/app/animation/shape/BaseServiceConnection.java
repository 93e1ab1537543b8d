/*
 * After binding, onServiceConnected wraps the binder, builds a callback stub and registers it,
 * with all three steps supplied by the subclass. getService returns null before the connection and
 * after a disconnect, and isConnected tells which of these holds.
 */
package app.animation.shape;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

/**
 * A connection to a download service: once bound, the binder is wrapped as the service interface and a
 * callback stub is registered with it; the subclass forwards its calls to the service while connected.
 */
public abstract class BaseServiceConnection<CALLBACK, INTERFACE> implements ServiceConnection {
    public final Class<?> serviceClass;
    /**
     * volatile, so a read on another thread sees the latest value written by the connect and
     * disconnect callbacks.
     */
    public volatile INTERFACE service;
    public CALLBACK callback;
    public boolean foreground;

    public BaseServiceConnection(Class<?> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public boolean isConnected() {
        return service != null;
    }

    public INTERFACE getService() {
        return service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The order matters: registerCallback needs both the wrapped service and the stub created
        // just before it.
        service = wrapBinder(binder);
        callback = createStub();
        try {
            registerCallback(service, callback);
        } catch (RemoteException e) {
            // A failed registration is only printed; service stays set, so isConnected still
            // reports true.
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only service is cleared; callback keeps the stub, and nothing is unregistered here.
        service = null;
    }

    public abstract INTERFACE wrapBinder(IBinder binder);

    public abstract CALLBACK createStub();

    public abstract void registerCallback(INTERFACE service, CALLBACK callback) throws RemoteException;

    public abstract void unregisterCallback(INTERFACE service, CALLBACK callback) throws RemoteException;

    public abstract void stopForeground(boolean removeNotification);

    public abstract boolean startDownload(String url, String path, boolean pathAsDirectory, int callbackProgressTimes, int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader header, boolean syncCallback);

    public abstract boolean isTaskRunning(int taskId);

    public abstract byte getTaskStatus(int taskId);
}
