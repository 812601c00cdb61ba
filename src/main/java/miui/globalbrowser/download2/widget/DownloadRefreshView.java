/*
 * Frame layout whose whole content is the download refresh header layout, which it inflates into
 * itself when constructed.
 */
package miui.globalbrowser.download2.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import miui.globalbrowser.download.R;

public class DownloadRefreshView extends FrameLayout {

    public DownloadRefreshView(Context context) {
        super(context, null, 0);
        View.inflate(context, R.layout.download_refresh_view_head, this);
    }
}
