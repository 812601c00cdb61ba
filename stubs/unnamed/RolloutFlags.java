package unnamed;

/**
 * Stands in for the measurement library's flag group of a feature rollout: a set-up step and
 * whether the rollout is on.
 */
public interface RolloutFlags {
    void prepare();

    boolean isEnabled();
}
