/*
 * Application base that runs the onSetup hook right after the superclass's onCreate finishes.
 */
package unnamed;

public abstract class InitializingApplication extends BaseApplication {
  @Override
  public void onCreate() {
    super.onCreate();
    onSetup();
  }

  public InitializingApplication() {
    super(0);
  }
  
  public void onSetup() {}
}
