/*
 * Shared sentinel values for coroutine state handling: two EmptyState instances for the false and
 * true cases, and named symbols for completion and cancellation outcomes. Each is created once in
 * a static field, so one instance stands for each state.
 */
package unnamed;

public final class CoroutineStates {
    public static final EmptyState resultFalse = new EmptyState(false);

    public static final NamedSymbol tooLateToCancel = new NamedSymbol("TOO_LATE_TO_CANCEL", 1);

    public static final EmptyState resultTrue = new EmptyState(true);

    public static final NamedSymbol sealed = new NamedSymbol("SEALED", 1);

    public static final NamedSymbol completingRetry = new NamedSymbol("COMPLETING_RETRY", 1);

    public static final NamedSymbol completingAlready = new NamedSymbol("COMPLETING_ALREADY", 1);

    public static final NamedSymbol completingWaitingChildren = new NamedSymbol("COMPLETING_WAITING_CHILDREN", 1);
}
