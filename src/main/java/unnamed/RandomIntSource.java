package unnamed;

import java.util.Random;

/**
 * An {@code IntProvider} that uses a {@link Random} object internally to generate the next random number.
 * Its derived classes can provide the {@code Random} object from which the next random number is generated.
 */
public abstract class RandomIntSource extends IntProvider {

  /**
   * Returns a reference to {@code java.util.Random} object which is used in the {@link IntProvider#nextInt2()}
   * function to generate random numbers.
   */
  public abstract Random random();

  @Override
  public final int nextInt2() {
    return random().nextInt();
  }
}
