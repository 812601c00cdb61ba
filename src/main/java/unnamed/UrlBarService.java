package unnamed;

/** Key under which the URL bar's services are registered on the EventBus. */
public interface UrlBarService {
}
