/*
 * Shares one fixed array of two interceptors: read-only first, then header.
 */
package unnamed;

public final class DefaultInterceptors {

  public static final Interceptor[] interceptors =
      new Interceptor[] {new ReadOnlyInterceptor(Interceptor.fromString("")), new HeaderInterceptor(Interceptor.fromString(""))};

}
