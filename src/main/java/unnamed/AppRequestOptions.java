/*
 * Overrides the inherited request option builders so that chained calls keep the AppRequestOptions
 * type. Almost every method calls the superclass method of the same name with the same arguments
 * and casts its result. The cast assumes the superclass returns this object or another
 * AppRequestOptions, and any other type would throw ClassCastException at that line.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.BaseRequestOptions;

public final class AppRequestOptions extends vk1 {
  @Override
  public final BaseRequestOptions A() {
    return (AppRequestOptions)super.A();
  }

  /**
   * a is the only override declared to return AppRequestOptions itself, so callers merging in
   * other options get the subclass type without a cast of their own.
   */
  @Override
  public final AppRequestOptions a(BaseRequestOptions<?> other) {
    return (AppRequestOptions)super.a(other);
  }

  @Override
  public final BaseRequestOptions b() {
    return (AppRequestOptions)super.b();
  }

  @Override
  public final BaseRequestOptions c_4() {
    return (AppRequestOptions)super.c_4();
  }

  /**
   * clone goes through c_4 rather than Object.clone, so copying follows whatever c_4 does.
   */
  @Override
  public final Object clone() throws CloneNotSupportedException {
    return (AppRequestOptions)super.c_4();
  }

  @Override
  public final BaseRequestOptions d(Class resourceClass) {
    return (AppRequestOptions)super.d(resourceClass);
  }

  @Override
  public final BaseRequestOptions e(uw cacheStrategy) {
    return (AppRequestOptions)super.e(cacheStrategy);
  }

  @Override
  public final BaseRequestOptions f(pz sampleStrategy) {
    return (AppRequestOptions)super.f(sampleStrategy);
  }

  @Override
  public final BaseRequestOptions g(int resourceId) {
    return (AppRequestOptions)super.g(resourceId);
  }

  @Override
  public final BaseRequestOptions h(Drawable drawable) {
    return (AppRequestOptions)super.h(drawable);
  }

  /**
   * Unlike the other overrides, j sets field A directly and returns this without calling the
   * superclass.
   */
  @Override
  public final BaseRequestOptions j() {
    A = true;
    return this;
  }

  @Override
  public final BaseRequestOptions k() {
    return (AppRequestOptions)super.k();
  }

  @Override
  public final BaseRequestOptions l() {
    return (AppRequestOptions)super.l();
  }

  @Override
  public final BaseRequestOptions m() {
    return (AppRequestOptions)super.m();
  }

  @Override
  public final BaseRequestOptions o(int width, int height) {
    return (AppRequestOptions)super.o(width, height);
  }

  @Override
  public final BaseRequestOptions p(int resourceId) {
    return (AppRequestOptions)super.p(resourceId);
  }

  @Override
  public final BaseRequestOptions q(Drawable drawable) {
    return (AppRequestOptions)super.q(drawable);
  }

  @Override
  public final BaseRequestOptions r() {
    return (AppRequestOptions)super.r();
  }

  @Override
  public final BaseRequestOptions t(Option option, Object value) {
    return (AppRequestOptions)super.t(option, value);
  }

  @Override
  public final BaseRequestOptions u(t31 key) {
    return (AppRequestOptions)super.u(key);
  }

  @Override
  public final BaseRequestOptions v() {
    return (AppRequestOptions)super.v();
  }

  @Override
  public final BaseRequestOptions x(v32 transformation) {
    throw null;
  }
}
