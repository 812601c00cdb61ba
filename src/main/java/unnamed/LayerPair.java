/*
 * Groups two layer arrays with a count and records whether both are the same array object. Each
 * layer holds a type, flags and two float arrays whose lengths the constructor checks against each
 * other.
 */
package unnamed;

public final class LayerPair {
  public final LayerArray first;
  
  public final LayerArray second;
  
  public final boolean same;
  
  public final int count;
  
  public LayerPair(LayerArray paramLayerArray1, LayerArray paramLayerArray2, int paramInt) {
    this.first = paramLayerArray1;
    this.second = paramLayerArray2;
    this.count = paramInt;
    // This is a reference comparison: two distinct arrays holding equal layers give false.
    this.same = (paramLayerArray1 == paramLayerArray2);
  }
  
  public LayerPair() {
    throw null;
  }
  
  public static final class Layer {
    public final int type;
    
    public final float[] texCoords;
    
    public final float[] positions;
    
    public final int flags;
    
    public Layer(int param1Int1, float[] param1ArrayOffloat1, float[] param1ArrayOffloat2, int param1Int2) {
      this.type = param1Int1;
      // Requires two texture values for every three position values (one vertex each), as with 4
      // texture values for 6 position values; the long product avoids int overflow.
      ImageLoader.checkArgument((3L * param1ArrayOffloat1.length) == (2L * param1ArrayOffloat2.length));
      this.texCoords = param1ArrayOffloat1;
      this.positions = param1ArrayOffloat2;
      this.flags = param1Int2;
    }
  }
  
  public static final class LayerArray {
    /**
     * The varargs array is stored as passed, so passing an existing Layer array shares it.
     */
    public final Layer[] layers;
    
    public LayerArray(Layer... param1VarArgs) {
      this.layers = param1VarArgs;
    }
  }
}
