package unnamed;

/** Marks a content layout that runs its own show and hide animation. */
public interface AnimatedLayout {
}
