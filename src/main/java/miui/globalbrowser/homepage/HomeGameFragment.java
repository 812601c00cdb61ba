package miui.globalbrowser.homepage;

public class HomeGameFragment extends HomeWebFragment {
    @Override
    public final void initView() {
        super.initView();
        // Turns off the flag in the inherited web view config for the game page.
        webView.config.enabled = false;
    }
}
