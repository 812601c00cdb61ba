package unnamed;

/**
 * The browser window as the host of full-screen page views (video): web views that are not in a
 * tab find it in ListenerRegistry under this interface (see WebViewController).
 */
public interface OnResumeListener extends CustomViewHost {
}
