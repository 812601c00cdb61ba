package unnamed;

/** Key under which the browser window's menu services are registered (MenuReceiverHelper). */
public interface MenuService {
}
