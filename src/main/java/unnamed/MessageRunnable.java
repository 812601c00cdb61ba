/*
 * Runnable that passes its stored message to the MessageHandler obtained from the EventBus each
 * time it runs.
 */
package unnamed;

public final class MessageRunnable implements Runnable {

    public final String mMessage;

    public MessageRunnable(String str) {
        this.mMessage = str;
    }

    @Override
    public final void run() {
        EventBus.get(MessageHandler.class).handle(mMessage);
    }
}
