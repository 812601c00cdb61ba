/*
 * Keeps child ViewBase entries in an array starting with four slots, with the count starting at
 * zero.
 */
package unnamed;

public class ChildList extends ViewBase {
  public ViewBase[] children = new ViewBase[4];
  
  public int childCount = 0;
}
