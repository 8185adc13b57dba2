/*
 * Dialog that routes its content, title, window features and lifecycle through a BaseDelegate so
 * AppCompat theming applies. getDelegate creates the delegate lazily. The delegate gets
 * onCreate(null) in the constructor and onCreate again with the saved state in onCreate. Every
 * setContentView and addContentView goes to it instead of the plain Dialog. Support action modes
 * are never started, because startSupportActionMode returns null.
 */
package cn.ab.xz.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.appcompat.R;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class ThemedDialog extends Dialog implements AppCompatHostCallback {

    private BaseDelegate delegate;

    public ThemedDialog(Context context, int themeResId) {
        super(context, resolveThemeId(context, themeResId));

        final BaseDelegate delegate = getDelegate();
        delegate.onCreate(null);

    }

    /**
     * A theme id of 0 is replaced with the resource the current theme gives for the AppCompat
     * dialogTheme attribute. Any other id is used as it is.
     */
    private static int resolveThemeId(Context context, int themeResId) {
        if (themeResId == 0) {
            final TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, outValue, true);
            themeResId = outValue.resourceId;
        }
        return themeResId;
    }

    /**
     * Window features are requested through the delegate rather than through the Dialog itself.
     */
    public boolean requestFeature(final int feature) {
        return getDelegate().requestWindowFeature(feature);
    }

    @Override
    public void onSupportActionModeStarted(ActionModeBase mode) {

    }

    @Override
    public void addContentView(final View view, final ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    public ActionModeBase startSupportActionMode(ActionModeBase.ActionModeCallback callback) {
        return null;
    }

    @Override
    public void onSupportActionModeFinished(ActionModeBase mode) {

    }

    public BaseDelegate getDelegate() {
        if (delegate == null) {
            delegate = BaseDelegate.create(this, this);
        }

        return delegate;
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // installViewFactory runs before super.onCreate, and the delegate's onCreate runs after it
        // with the same saved state.
        getDelegate().installViewFactory();
        super.onCreate(savedInstanceState);
        getDelegate().onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public void setContentView(final int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(final View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void setTitle(int titleId) {
        // Both the window title and the delegate's title are set. The resource id form resolves
        // the string first.
        super.setTitle(titleId);
        getDelegate().setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getDelegate().setTitle(title);
    }
}
