/*
 * Pending result created without a GoogleApiClient; it stores the given Status cast to R and
 * returns that object from createFailedResult, whatever status is passed.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/** A pending result that sets a Status on creation. */
public final class StatusPendingResult<R extends Result> extends BasePendingResult<R> {
  public final R result;

  public StatusPendingResult(Status status) {
    super((GoogleApiClient) null);
    this.result = (R) status;
  }

  @Override
  public final R createFailedResult(Status status) {
    return result;
  }
}
