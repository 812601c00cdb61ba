package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Each override narrows the return of the inherited chained call to this type by casting what the
 * superclass returns, so a cast fails if the superclass ever returns an object of another class.
 */
public final class AppRequestOptions extends vk1 {
  @Override
  public final jc A() {
    return (AppRequestOptions)super.A();
  }

  @Override
  public final AppRequestOptions a(jc<?> other) {
    return (AppRequestOptions)super.a(other);
  }

  @Override
  public final jc b() {
    return (AppRequestOptions)super.b();
  }

  @Override
  public final jc c_4() {
    return (AppRequestOptions)super.c_4();
  }

  /**
   * Delegates to c_4 rather than super.clone, so cloning follows the same path as c_4 and never
   * throws CloneNotSupportedException here.
   */
  @Override
  public final Object clone() throws CloneNotSupportedException {
    return (AppRequestOptions)super.c_4();
  }

  @Override
  public final jc d(Class resourceClass) {
    return (AppRequestOptions)super.d(resourceClass);
  }

  @Override
  public final jc e(uw cacheStrategy) {
    return (AppRequestOptions)super.e(cacheStrategy);
  }

  @Override
  public final jc f(pz sampleStrategy) {
    return (AppRequestOptions)super.f(sampleStrategy);
  }

  @Override
  public final jc g(int resourceId) {
    return (AppRequestOptions)super.g(resourceId);
  }

  @Override
  public final jc h(Drawable drawable) {
    return (AppRequestOptions)super.h(drawable);
  }

  /**
   * Sets the flag A directly and returns this instance instead of calling the superclass method.
   */
  @Override
  public final jc j() {
    A = true;
    return this;
  }

  @Override
  public final jc k() {
    return (AppRequestOptions)super.k();
  }

  @Override
  public final jc l() {
    return (AppRequestOptions)super.l();
  }

  @Override
  public final jc m() {
    return (AppRequestOptions)super.m();
  }

  @Override
  public final jc o(int width, int height) {
    return (AppRequestOptions)super.o(width, height);
  }

  @Override
  public final jc p(int resourceId) {
    return (AppRequestOptions)super.p(resourceId);
  }

  @Override
  public final jc q(Drawable drawable) {
    return (AppRequestOptions)super.q(drawable);
  }

  @Override
  public final jc r() {
    return (AppRequestOptions)super.r();
  }

  @Override
  public final jc t(bc1 option, Object value) {
    return (AppRequestOptions)super.t(option, value);
  }

  @Override
  public final jc u(t31 key) {
    return (AppRequestOptions)super.u(key);
  }

  @Override
  public final jc v() {
    return (AppRequestOptions)super.v();
  }

  /**
   * Always throws a NullPointerException, so callers cannot apply a transformation through this
   * type.
   */
  @Override
  public final jc x(v32 transformation) {
    throw null;
  }
}
