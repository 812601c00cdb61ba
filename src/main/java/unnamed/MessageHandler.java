/*
 * Single-method contract: handle receives the message text as it was sent.
 */
package unnamed;

/**
 * Receiver of text messages, registered on the EventBus under this interface; a call on
 * {@code EventBus.get(MessageHandler.class)} (as MessageRunnable makes) reaches every registered
 * handler.
 */
public interface MessageHandler {
    void handle(String message);
}
