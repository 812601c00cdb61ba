package unnamed;

/**
 * A list of tabs as TabModel.getModel hands it out. It is the same list as Item; callers that
 * name it this way get the launch types as CallbackHolder.TabLaunchType.
 */
public interface CallbackHolder extends Item {
}
