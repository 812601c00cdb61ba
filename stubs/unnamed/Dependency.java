package unnamed;

/**
 * Stand-in for the constraint-layout solver's resolution node base: what a DependencyNode keeps
 * in its dependencies.
 */
public interface Dependency {
}
