package unnamed;

/**
 * Callback given the source, data and status of a completed result.
 */
public interface ResultListener {
    void onResult(ResultSource source, ResultData data, ResultStatus status);
}
