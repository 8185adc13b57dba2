/*
 * Base for an AppCompat-style window delegate that holds the action bar, menu inflater and title
 * for a window. The constructor replaces the window's callback with a WindowCallbackWrapper, which
 * forwards to the original and gives the subclass first or second say on key, shortcut and panel
 * events. onCreate must run before getActionBar is useful, since it reads the theme flags that
 * decide whether an action bar exists. Subclasses supply createActionBar, startActionMode and the
 * panel and key hooks.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.appcompat.R;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;

public abstract class WindowActionBarDelegate extends BaseDelegate {

    public final Context mContext;
    public final Window window;
    /**
     * The window's callback from before wrapping. The wrapper forwards to it, and getTitle checks
     * whether it is an Activity.
     */
    public final Window.Callback windowCallback;
    public final AppCompatHostCallback parentDelegate;

    private ActionBar actionBar;
    private MenuInflater menuInflater;

    private boolean destroyed;

    public boolean hasActionBar;
    public boolean overlayActionBar;
    public boolean overlayActionMode;

    public boolean floating;

    public boolean noTitle;

    public WindowActionBarDelegate(Context context, Window window,
				   AppCompatHostCallback callback) {
	mContext = context;
	this.window = window;
	parentDelegate = callback;
	windowCallback = this.window.getCallback();
	// A wrapper already on the window means a delegate was installed earlier, so a second one is
	// refused rather than wrapping twice.
	if (windowCallback instanceof WindowCallbackWrapper) {
	    throw new IllegalStateException(
		    "AppCompat has already installed itself into the Window");
	}
	this.window.setCallback(wrapWindowCallback(windowCallback));
    }

    Window.Callback wrapWindowCallback(Window.Callback callback) {
	return new WindowCallbackWrapper(callback);
    }

    @Override
    public ActionBar getActionBar() {
	// The action bar is built lazily on first request while hasActionBar is set. When it is not
	// set, a cached ActionBarImpl is dropped and any other cached bar is returned as is.
	if (hasActionBar) {
	    if (actionBar == null) {
		actionBar = createActionBar();
	    }
	} else {
	    if (actionBar instanceof ActionBarImpl) {
		actionBar = null;
	    }
	}
	return actionBar;
    }

    public abstract ActionBar createActionBar();

    public final ActionBar peekActionBar() {
	return actionBar;
    }

    public final Context getThemedContext() {
	ActionBar actionBar = getActionBar();
	// Falls back to the construction context when there is no action bar or the bar gives no
	// themed context.
	Context context = actionBar != null ? actionBar.getThemedContext()
		: null;
	return context != null ? context : mContext;
    }

    public final Window.Callback getWindowCallback() {
	return window.getCallback();
    }

    public abstract ActionModeBase startActionMode(ActionModeBase.ActionModeCallback callback);

    @Override
    public MenuInflater getMenuInflater() {
	if (menuInflater == null) {
	    // Created once, with the themed context at first call, so a later change of action bar
	    // does not reach the cached inflater.
	    menuInflater = new SupportMenuInflater(getThemedContext());
	}
	return menuInflater;
    }

    public final CharSequence getTitle() {
	// An Activity callback supplies its own title. Otherwise this returns the value last passed to
	// setTitle, which is null before any call.
	return windowCallback instanceof Activity ? ((Activity) windowCallback)
		.getTitle() : mTitle;
    }

    private CharSequence mTitle;

    public final boolean isDestroyed() {
	return destroyed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	final TypedArray a = mContext
		.obtainStyledAttributes(R.styleable.Theme);
	// The theme must define windowActionBar. Otherwise the array is recycled before throwing.
	if (!a.hasValue(R.styleable.Theme_windowActionBar)) {
	    a.recycle();
	    throw new IllegalStateException(
		    "You need to use a Theme.AppCompat theme "
			    + "(or descendant) with this activity.");
	}
	// These three flags are only ever set to true here, so calling onCreate again never clears
	// them.
	if (a.getBoolean(R.styleable.Theme_windowActionBar, false)) {
	    hasActionBar = true;
	}
	if (a.getBoolean(R.styleable.Theme_windowActionBarOverlay, false)) {
	    overlayActionBar = true;
	}
	if (a.getBoolean(R.styleable.Theme_windowActionModeOverlay, false)) {
	    overlayActionMode = true;
	}
	floating = a.getBoolean(
		R.styleable.Theme_android_windowIsFloating, false);
	noTitle = a.getBoolean(R.styleable.Theme_windowNoTitle, false);
	a.recycle();
    }

    @Override
    public final void onDestroy() {
	destroyed = true;
    }

    public abstract boolean onMenuOpened(int featureId, Menu menu);

    public abstract boolean handlePanelClosed(int featureId, Menu menu);

    public abstract boolean dispatchKeyEvent(KeyEvent event);

    public abstract boolean onKeyShortcut(int keyCode, KeyEvent event);

    @Override
    public final void setTitle(CharSequence title) {
	mTitle = title;
	onTitleChanged(title);
    }

    public abstract void onTitleChanged(CharSequence title);

    class WindowCallbackWrapper extends WindowCallbackDelegate {

	WindowCallbackWrapper(Window.Callback wrapped) {
	    super(wrapped);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	    // The wrapped callback sees key events first, and the delegate gets only those it leaves
	    // unhandled.
	    return super.dispatchKeyEvent(event)
		    || WindowActionBarDelegate.this.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
	    // Shortcuts go the other way: the delegate first, then the wrapped callback only if the
	    // delegate declines.
	    return WindowActionBarDelegate.this.onKeyShortcut(
		    event.getKeyCode(), event)
		    || super.dispatchKeyShortcutEvent(event);
	}

	/**
	 * Content-changed notifications are swallowed instead of being passed to the wrapped callback.
	 */
	@Override
	public void onContentChanged() {
	    // No-op
	}

	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
	    // An options panel whose menu is not a MenuBuilder gets false. Every other case goes to
	    // the wrapped callback.
	    return featureId == Window.FEATURE_OPTIONS_PANEL
		    && !(menu instanceof MenuBuilder) ? false : super
		    .onCreatePanelMenu(featureId, menu);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
	    return WindowActionBarDelegate.this.onMenuOpened(featureId, menu)
		    || super.onMenuOpened(featureId, menu);
	}

	@Override
	public void onPanelClosed(int featureId, Menu menu) {
	    // The wrapped callback is told about the close only when the delegate does not handle it.
	    if (WindowActionBarDelegate.this.handlePanelClosed(featureId, menu)) {
		// Empty
	    } else {
		super.onPanelClosed(featureId, menu);
	    }
	}

	@Override
	public boolean onPreparePanel(int featureId, View view, Menu menu) {
	    final MenuBuilder mb = menu instanceof MenuBuilder ? (MenuBuilder) menu
		    : null;

	    if (featureId == Window.FEATURE_OPTIONS_PANEL && mb == null) {
		// If this is an options menu but it's not a MenuBuilder, we
		// can't do anything
		// with it
		return false;
	    }

	    // mb.P(true) and mb.P(false) bracket the wrapped callback's prepare call, and only for
	    // MenuBuilder menus.
	    if (mb != null) {
		mb.P(true);
	    }

	    final boolean handled = super.onPreparePanel(featureId, view, menu);

	    if (mb != null) {
		mb.P(false);
	    }

	    return handled;
	}
    }
}
