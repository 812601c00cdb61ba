package unnamed;

/**
 * An element that a TreeNode can take as a subtree (TreeNode.attach) and give up again
 * (TreeNode.detach).
 */
public interface TreeElement {
}
