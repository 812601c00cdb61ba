package unnamed;

/**
 * The window's tabs as the toolbar reads them (ToolbarManager.setup): the window's selector under
 * the type the toolbar names.
 */
public interface TabModelSource extends WindowTabModel {
}
