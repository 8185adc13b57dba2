/*
 * Picks an implementation once, when the class loads, based on the SDK level. On API 21 and later,
 * apply sets a bounds-based outline through OutlineUtil; on older levels it does nothing.
 * getAnimator returns whatever the shared DefaultAnimatorProvider creates.
 */
package cn.ab.xz.util;

import android.os.Build;
import android.view.View;

public class ViewCompat2 {
  private static ViewImpl impl;
  static final ViewAnimator.AnimatorProvider provider = new DefaultAnimatorProvider();

  static {
    // View outlines exist only from Lollipop on, so older devices get the no-op LegacyImpl.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      impl = new Api21Impl();
    } else {
      impl = new LegacyImpl();
    }
  }

  public static ViewAnimator getAnimator() {
    return provider.createAnimator();
  }

  public static void apply(View view) {
    impl.apply(view);
  }

  interface ViewImpl {
    void apply(View view);
  }

  static class Api21Impl implements ViewImpl {
    private Api21Impl() {
    }

    @Override
    public void apply(View view) {
      OutlineUtil.applyBoundsOutline(view);
    }
  }

  static class LegacyImpl implements ViewImpl {
    private LegacyImpl() {
    }

    @Override
    public void apply(View view) {
    }
  }
}
