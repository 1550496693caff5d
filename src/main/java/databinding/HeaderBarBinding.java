package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

/** View binding of the header bar's merge layout, header_bar.xml. */
public final class HeaderBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView actionItem;

  @NonNull
  public final TextView backToHome;

  @NonNull
  public final ImageView backToHomeIcon;

  @NonNull
  public final ImageView navigationIcon;

  @NonNull
  public final ImageView overflowMenuItem;

  @NonNull
  public final TextView superscriptTitle;

  @NonNull
  public final TextView title;

  private HeaderBarBinding(@NonNull View rootView, @NonNull ImageView actionItem,
      @NonNull TextView backToHome, @NonNull ImageView backToHomeIcon,
      @NonNull ImageView navigationIcon, @NonNull ImageView overflowMenuItem,
      @NonNull TextView superscriptTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionItem = actionItem;
    this.backToHome = backToHome;
    this.backToHomeIcon = backToHomeIcon;
    this.navigationIcon = navigationIcon;
    this.overflowMenuItem = overflowMenuItem;
    this.superscriptTitle = superscriptTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.header_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static HeaderBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_item;
      ImageView actionItem = ViewBindings.findChildViewById(rootView, id);
      if (actionItem == null) {
        break missingId;
      }

      id = R.id.back_to_home;
      TextView backToHome = ViewBindings.findChildViewById(rootView, id);
      if (backToHome == null) {
        break missingId;
      }

      id = R.id.back_to_home_icon;
      ImageView backToHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (backToHomeIcon == null) {
        break missingId;
      }

      id = R.id.navigation_icon;
      ImageView navigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationIcon == null) {
        break missingId;
      }

      id = R.id.overflow_menu_item;
      ImageView overflowMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (overflowMenuItem == null) {
        break missingId;
      }

      id = R.id.superscript_title;
      TextView superscriptTitle = ViewBindings.findChildViewById(rootView, id);
      if (superscriptTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HeaderBarBinding(rootView, actionItem, backToHome, backToHomeIcon, navigationIcon,
          overflowMenuItem, superscriptTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
