/*
 * Forwards dialog, message, progress and help requests from a fragment to its host activity, cast
 * to BaseActivity, and styles the subclass's contentView once the activity exists. Most forwarders
 * do nothing while the fragment is detached, and every one assumes the host is a BaseActivity.
 */
package app.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.WidgetUtil;
import au.com.alrirex.activity.BaseActivity;

public class BaseFragment extends Fragment {
    /**
     * Subclasses must assign this before onActivityCreated, which passes it to
     * WidgetUtil.applyViewStyles.
     */
    protected View contentView;

    protected void closeActivity() {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).hideProgress();
    }

    public void initialize() {
        // Calling this on a class that does not override it always throws.
        throw new RuntimeException();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WidgetUtil.applyViewStyles(contentView);
    }

    // dialog
    protected void showDialog(int resId, DialogInterface.OnClickListener listener) {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showErrorResWithListener(resId, listener);
    }

    protected void showMessage(String errorMessage) {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showError(errorMessage);
    }

    public void showMessageResource(int resId) {
        // getString needs an attached context, so the text is resolved before showMessage's null
        // check can skip anything.
        showMessage(getString(resId));
    }

    public void setTitleResource(int resId) {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showInfoRes(resId);
    }

    public void dismissProgress() {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showProgressDefault();
    }

    protected void setSubtitle(String s) {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showProgress(s);
    }

    protected void selectItem(long itemId) {
        ((BaseActivity) getActivity()).openHelp(itemId);
    }
}
