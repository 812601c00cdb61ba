/*
 * RetryState subclass that adds one mutable field, the script text.
 */
package unnamed;

/**
 * The script injected into a channel or video page that reports and changes the subscription
 * through the subscribe bridge ("detail" plan of the instructions).
 */
public class SubscribePlan extends RetryState {
    public String script;
}
