/*
 * Binds the login layout's views, which are inflated straight into a caller-supplied parent
 * instead of under a root of their own. inflate adds the layout content to the parent and then
 * binds the parent itself. getRoot() therefore returns that parent, and every lookup searches its
 * children. bind checks all sixteen views in a fixed order and throws with the resource name of
 * the first one that is absent. Because the root is typed as View and never cast, bind accepts any
 * view whose descendants carry these ids.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ui.views.ClearableAutoCompleteTextView;
import com.fenvevo.merchant.reader.ui.views.IndeterminateCircularProgress;

/**
 * Built only through bind, because the constructor is private.
 */
public final class SumupLayoutLoginBinding implements ViewBinding {
  /**
   * The parent given to inflate, not a view declared by this layout; it is typed as View because
   * no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final SumUpButton btnLogIn;

  @NonNull
  public final TextView btnSignUp;

  @NonNull
  public final RelativeLayout containerAutoLogin;

  @NonNull
  public final LinearLayout containerFields;

  @NonNull
  public final LinearLayout containerLogin;

  @NonNull
  public final FrameLayout containerLoginButton;

  @NonNull
  public final ClearableAutoCompleteTextView email;

  @NonNull
  public final IndeterminateCircularProgress loginSpinner;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView signUpText;

  @NonNull
  public final ImageView sumupLogo;

  @NonNull
  public final TextView tvAutoEmail;

  /**
   * The two input wrappers are bound as separate references from the email and password fields
   * inside them, so each can be reached directly.
   */
  @NonNull
  public final TextInputLayout wrapperEmail;

  @NonNull
  public final TextInputLayout wrapperPassword;

  /**
   * Every argument has been null-checked in bind before this runs.
   */
  private SumupLayoutLoginBinding(@NonNull View rootView, @NonNull TextView btnForgotPassword,
      @NonNull SumUpButton btnLogIn, @NonNull TextView btnSignUp,
      @NonNull RelativeLayout containerAutoLogin, @NonNull LinearLayout containerFields,
      @NonNull LinearLayout containerLogin, @NonNull FrameLayout containerLoginButton,
      @NonNull ClearableAutoCompleteTextView email,
      @NonNull IndeterminateCircularProgress loginSpinner, @NonNull AppCompatEditText password,
      @NonNull ScrollView scrollView, @NonNull TextView signUpText, @NonNull ImageView sumupLogo,
      @NonNull TextView tvAutoEmail, @NonNull TextInputLayout wrapperEmail,
      @NonNull TextInputLayout wrapperPassword) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLogIn = btnLogIn;
    this.btnSignUp = btnSignUp;
    this.containerAutoLogin = containerAutoLogin;
    this.containerFields = containerFields;
    this.containerLogin = containerLogin;
    this.containerLoginButton = containerLoginButton;
    this.email = email;
    this.loginSpinner = loginSpinner;
    this.password = password;
    this.scrollView = scrollView;
    this.signUpText = signUpText;
    this.sumupLogo = sumupLogo;
    this.tvAutoEmail = tvAutoEmail;
    this.wrapperEmail = wrapperEmail;
    this.wrapperPassword = wrapperPassword;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is only one inflate overload and no parentless form, because the content is attached to
   * parent and the binding is built on that parent.
   */
  @NonNull
  public static SumupLayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflation, with the message "parent", so the failure does not
    // surface from inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent when parent is non-null. Its return
    // value is ignored because binding works on parent.
    inflater.inflate(R.layout.sumup_layout_login, parent);
    // Binds parent itself, so getRoot() hands back the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static SumupLayoutLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that failed.
    missingId: {
      id = R.id.btn_forgot_password;
      // findChildViewById looks through the root's descendants, not the root, which here means
      // everything inflated into parent.
      TextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btn_log_in;
      SumUpButton btnLogIn = ViewBindings.findChildViewById(rootView, id);
      if (btnLogIn == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      TextView btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.container_auto_login;
      RelativeLayout containerAutoLogin = ViewBindings.findChildViewById(rootView, id);
      if (containerAutoLogin == null) {
        break missingId;
      }

      id = R.id.container_fields;
      LinearLayout containerFields = ViewBindings.findChildViewById(rootView, id);
      if (containerFields == null) {
        break missingId;
      }

      id = R.id.container_login;
      LinearLayout containerLogin = ViewBindings.findChildViewById(rootView, id);
      if (containerLogin == null) {
        break missingId;
      }

      id = R.id.container_login_button;
      FrameLayout containerLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (containerLoginButton == null) {
        break missingId;
      }

      id = R.id.email;
      // email has the project's clearable auto-complete type, and the lookup returns it as that
      // type.
      ClearableAutoCompleteTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.login_spinner;
      IndeterminateCircularProgress loginSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loginSpinner == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_up_text;
      TextView signUpText = ViewBindings.findChildViewById(rootView, id);
      if (signUpText == null) {
        break missingId;
      }

      id = R.id.sumup_logo;
      ImageView sumupLogo = ViewBindings.findChildViewById(rootView, id);
      if (sumupLogo == null) {
        break missingId;
      }

      id = R.id.tv_auto_email;
      TextView tvAutoEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoEmail == null) {
        break missingId;
      }

      id = R.id.wrapper_email;
      TextInputLayout wrapperEmail = ViewBindings.findChildViewById(rootView, id);
      if (wrapperEmail == null) {
        break missingId;
      }

      id = R.id.wrapper_password;
      TextInputLayout wrapperPassword = ViewBindings.findChildViewById(rootView, id);
      if (wrapperPassword == null) {
        break missingId;
      }

      // rootView goes in unchanged, with no cast, unlike bindings whose root is a specific layout
      // class.
      return new SumupLayoutLoginBinding(rootView, btnForgotPassword, btnLogIn, btnSignUp,
          containerAutoLogin, containerFields, containerLogin, containerLoginButton, email,
          loginSpinner, password, scrollView, signUpText, sumupLogo, tvAutoEmail, wrapperEmail,
          wrapperPassword);
    }
    // Converts the failed id into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a wrong parent or layout shows up as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
