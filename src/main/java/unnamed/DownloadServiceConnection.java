/*
 * Receives the bind callbacks for DownloadService. On connect it casts the binder to
 * DownloadService.DownloadBinder, which needs the service to return that type, and logs; on
 * disconnect it does nothing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import miui.globalbrowser.download2.DownloadService;

public final class DownloadServiceConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
        Logger.info("MintBrowserDownload", "onServiceConnected bind download service !");
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
