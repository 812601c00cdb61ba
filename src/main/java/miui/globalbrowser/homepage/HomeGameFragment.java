package miui.globalbrowser.homepage;

public class HomeGameFragment extends HomeWebFragment {
    @Override
    public final void initView() {
        super.initView();
        // Turns off pull-to-refresh in the inherited web view controller for the game page.
        webView.stateHelper.enabled = false;
    }
}
