/*
 * Each click turns the row's current status into a service action and sends it, with the download
 * id, in an Intent to DownloadService, which does the actual work.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import miui.globalbrowser.download.DownloadListAdapter;
import miui.globalbrowser.download2.DownloadService;

/**
 * Status button of an unfinished download row: pauses a waiting or running download and resumes
 * a paused or failed one, through the download service.
 */
public final class DownloadButtonClickListener implements View.OnClickListener {
    public final DownloadListAdapter adapter;
    public final DownloadItem item;
    public final long downloadId;

    public DownloadButtonClickListener(DownloadListAdapter adapter, DownloadItem item, long downloadId) {
        this.adapter = adapter;
        this.item = item;
        this.downloadId = downloadId;
    }

    @Override
    public final void onClick(View view) {
        int action;
        // item.status is read at click time: 0 or 1 gives action 4, and 2, 4 or 6 give action 5.
        switch (item.status) {
            case 0:
            case 1:
                // service action 4: pause
                action = 4;
                break;
            case 2:
            case 4:
            case 6:
                // service action 5: resume (a download that cannot resume starts again)
                action = 5;
                break;
            default:
                // Any other status, such as 3 or 5, leaves the click with no effect and starts no
                // service.
                return;
        }
        Context context = adapter.context;
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("service_action", action);
        // The id is sent as an int extra, so the service must read it as an int.
        intent.putExtra("id", (int) downloadId);
        context.startService(intent);
    }
}
