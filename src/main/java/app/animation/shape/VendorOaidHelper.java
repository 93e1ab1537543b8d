package app.animation.shape;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The vendor way to the OAID when the MSA SDK gives none: asks the phone maker's id service (Samsung's
 * device id service, IDeviceIdService). Fails when the phone has no such service.
 */
public class VendorOaidHelper {

    public static void getOaid(Context context, final OaidCallback callback) {
        final Context app = context.getApplicationContext();
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        if (app.getPackageManager().resolveService(intent, 0) == null) {
            callback.onFailure(new Exception("no vendor OAID service"));
            return;
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    callback.onSuccess(IDeviceIdService.Stub.asInterface(service).getOaid());
                } catch (Exception e) {
                    callback.onFailure(e);
                } finally {
                    app.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        if (!app.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            callback.onFailure(new Exception("vendor OAID service not bound"));
        }
    }
}
