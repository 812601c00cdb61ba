package unnamed;

/**树节点
 * tree node
 */
public interface TreeNode {


    /**
     * 是否具备父节点
     * whether the node has parents
     */
    boolean isAttached();

    /**
     * 获得根节点
     * get root node
     */
    TreeNode getRoot();

    /**
     * 是否可以添加
     * whether add or not
     */
    boolean canAdd(TreeElement element);

    /**
     * 是否可以移除
     * whether remove or not
     */
    boolean canRemove(TreeElement element);

    /**
     * 添加子树
     * add subtree
     */
    void attach(TreeElement element);

    /**
     * 从父节点分离
     * detach from parents
     */
    void detach(TreeElement element);

    /**
     * 是否包含此节点
     * whether it contains the element
     */
    boolean contains(TreeElement element);

}
