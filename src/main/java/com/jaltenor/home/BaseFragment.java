package com.jaltenor.home;

import android.support.v4.app.Fragment;
import android.view.View;

import com.jaltenor.BaseActivity;

/**
 * Base of the tab fragments: the inflated view, the first-load flag and the page counter, and the
 * banner of BaseActivity.
 */
public class BaseFragment extends Fragment {

    protected View view;
    /**
     * 0 until the first load of a tab has returned (or failed), then 1.
     */
    protected int callApi = 0;
    protected int page = 0;

    /**
     * Same banner as BaseActivity.fbBanner; the view must be, or contain, adViewContainer.
     */
    public void fbBanner(View view) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).fbBanner(view);
        }
    }
}
