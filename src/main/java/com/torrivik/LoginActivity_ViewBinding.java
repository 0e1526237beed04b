/*
 * Connects a LoginActivity to its layout with ButterKnife. The constructor looks up each view by
 * id, stores the typed view in the activity's fields, and attaches listeners that pass clicks, the
 * password editor action and switch changes on to activity methods. The binding keeps its own
 * reference to every view that got a listener so that unbind can detach them later. unbind may run
 * only once; it nulls the activity fields and removes the listeners, which capture the activity,
 * so the views no longer keep it reachable.
 */
package com.torrivik;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMEditText;
import com.torrivik.lib.view.WMTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBtnView;

  private View passwordView;

  private View rememberUsernameView;

  private View rootView;

  /**
   * Uses the window's decor view as the search root, so it finds the views only after
   * setContentView has run.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'tryLogin'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", WMButton.class);
    loginBtnView = view;
    // The debouncing listener drops clicks that arrive right after one it has just passed on, so a
    // double tap does not start tryLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryLogin();
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", WMEditText.class);
    target.android10_UID = Utils.findRequiredViewAsType(source, R.id.android10_UID, "field 'android10_UID'", WMTextView.class);
    view = Utils.findRequiredView(source, R.id.password, "field 'password' and method 'onEnterPressed'");
    target.password = Utils.castView(view, R.id.password, "field 'password'", WMEditText.class);
    passwordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The editor action id is passed on, and the boolean from onEnterPressed decides whether
        // the action counts as handled.
        return target.onEnterPressed(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rememberUsernameSwitch, "field 'rememberUsername' and method 'toggleRememberUserName'");
    target.rememberUsername = Utils.castView(view, R.id.rememberUsernameSwitch, "field 'rememberUsername'", Switch.class);
    rememberUsernameView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.toggleRememberUserName(p1);
      }
    });
    // rootView gets only a click listener and no activity field, so a click on the root view calls
    // clearFocus.
    view = Utils.findRequiredView(source, R.id.rootView, "method 'clearFocus'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearFocus();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.username = null;
    target.android10_UID = null;
    target.password = null;
    target.rememberUsername = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    ((TextView) passwordView).setOnEditorActionListener(null);
    passwordView = null;
    ((CompoundButton) rememberUsernameView).setOnCheckedChangeListener(null);
    rememberUsernameView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
