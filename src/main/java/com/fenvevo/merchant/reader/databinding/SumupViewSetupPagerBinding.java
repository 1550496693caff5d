/*
 * Wraps a setup pager layout whose views are inflated directly into a caller-supplied parent. The
 * parent serves as the binding's root. bind looks up the ViewPager and then the PagerContainer,
 * and throws for the first one that is missing. The holder is built only when both are found.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ui.views.PagerContainer;

public final class SumupViewSetupPagerBinding implements ViewBinding {
  private final View rootView;

  public final ViewPager pager;

  public final PagerContainer pagerContainer;

  private SumupViewSetupPagerBinding(View rootView, ViewPager pager,
      PagerContainer pagerContainer) {
    this.rootView = rootView;
    this.pager = pager;
    this.pagerContainer = pagerContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the new views to parent. That is why parent must be
   * non-null, and why parent, not a freshly inflated view, is passed to bind.
   */
  public static SumupViewSetupPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sumup_view_setup_pager, parent);
    return bind(parent);
  }

  /**
   * rootView is never cast, so any View type is accepted as long as both children can be found
   * under it.
   */
  public static SumupViewSetupPagerBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The pager is checked before its container. If both are missing, id is R.id.pager at the
    // break, so only pager is reported.
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_container;
      PagerContainer pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      return new SumupViewSetupPagerBinding(rootView, pager, pagerContainer);
    }
    // getResourceName converts the failed id into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
