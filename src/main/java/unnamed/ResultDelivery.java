package unnamed;

/**
 * Hands a stored result to its consumer on whatever thread runs it.
 */
public final class ResultDelivery implements Runnable {
    public final ResultConsumer target;
    public final Object result;

    public ResultDelivery(ResultConsumer consumer, Object obj) {
        this.target = consumer;
        this.result = obj;
    }

    @Override
    public final void run() {
        this.target.accept(this.result);
    }
}
