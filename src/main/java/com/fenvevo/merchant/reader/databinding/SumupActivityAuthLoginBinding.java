/*
 * Binds the auth login layout: a RelativeLayout root holding a nested RelativeLayout container and
 * a logo image. bind looks up the container first and the logo second and throws for the first
 * absent one. Only when both are found does it wrap the root and both children.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupActivityAuthLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerAutoLogin;

  @NonNull
  public final ImageView sumupLogo;

  private SumupActivityAuthLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerAutoLogin, @NonNull ImageView sumupLogo) {
    this.rootView = rootView;
    this.containerAutoLogin = containerAutoLogin;
    this.sumupLogo = sumupLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupActivityAuthLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupActivityAuthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_activity_auth_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupActivityAuthLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // containerAutoLogin has the same type as the root but is a separate view found among the
      // root's children by ID, not the root itself.
      id = R.id.container_auto_login;
      RelativeLayout containerAutoLogin = ViewBindings.findChildViewById(rootView, id);
      if (containerAutoLogin == null) {
        break missingId;
      }

      id = R.id.sumup_logo;
      ImageView sumupLogo = ViewBindings.findChildViewById(rootView, id);
      if (sumupLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new SumupActivityAuthLoginBinding((RelativeLayout) rootView, containerAutoLogin,
          sumupLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
