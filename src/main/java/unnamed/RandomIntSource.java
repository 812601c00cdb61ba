package unnamed;

import java.util.Random;

/**
 * A {@code kotlin.random.Random} that uses a {@link Random} object internally to generate the next random number.
 * Its derived classes can provide the {@code Random} object from which the next random number is generated.
 */
public abstract class RandomIntSource extends kotlin.random.Random {

  /**
   * Returns a reference to {@code java.util.Random} object which is used in the {@link #nextInt()}
   * function to generate random numbers.
   */
  public abstract Random random();

  @Override
  public final int nextInt() {
    return random().nextInt();
  }

  /**
   * The upper bitCount bits of the next int; bitCount 0 gives 0.
   */
  @Override
  public final int nextBits(int bitCount) {
    return (random().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
  }
}
