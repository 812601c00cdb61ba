package unnamed;

import android.view.TextureView;

/**
 * 纹理视图提供
 */
public interface TextureViewProvider {

    /**获取纹理视图
     * get TextureView
     */
    TextureView getTextureView();

}
