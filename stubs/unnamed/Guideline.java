package unnamed;

/**
 * Stand-in for the constraint-layout solver's guideline widget (a widget the group solver never
 * counts as a chain start).
 */
public class Guideline extends ViewBase {
}
