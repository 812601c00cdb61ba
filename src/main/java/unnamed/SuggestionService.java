package unnamed;

/** Key under which the location bar's suggestion services are registered on the EventBus. */
public interface SuggestionService {
}
