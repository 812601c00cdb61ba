/*
 * Stores bit flags in an int. hasFlags needs every requested bit set, so a zero mask always
 * matches.
 */
package unnamed;

public abstract class Flagged {
  public int flags;
  
  public final boolean hasFlags(int paramInt) {
    return ((this.flags & paramInt) == paramInt);
  }
  
  public final boolean hasSignBit() {
    return hasFlags(Integer.MIN_VALUE);
  }
}
