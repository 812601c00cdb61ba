/*
 * Forwards each boolean result to the owner's Handler as a message with what 1 and the boxed flag
 * as obj, so it is handled on that Handler's thread.
 */
package unnamed;

import android.os.Handler;

public final class BooleanCallbackHandler implements StatusMonitor.BooleanListener {
    public final HandlerOwner owner;

	public BooleanCallbackHandler(HandlerOwner handlerOwner) {
        this.owner = handlerOwner;
    }

    @Override
    public final void onResult(boolean flag) {
        Handler handler = this.owner.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(flag)));
    }
}
