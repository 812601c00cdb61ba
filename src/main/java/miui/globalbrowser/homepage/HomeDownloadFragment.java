/*
 * Reuses DownloadManagementFragment unchanged under a home-package class; it declares no members.
 */
package miui.globalbrowser.homepage;

import miui.globalbrowser.download.DownloadManagementFragment;

public class HomeDownloadFragment extends DownloadManagementFragment {
}
