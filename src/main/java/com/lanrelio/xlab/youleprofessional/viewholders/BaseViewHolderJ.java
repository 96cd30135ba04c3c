/*
 * Generic base holder, typed by its root view type and its container view group type. It keeps
 * protected slots for those views, a RestApi client, a Toolbar and a Snackbar.
 */
package com.lanrelio.xlab.youleprofessional.viewholders;

import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import com.lanrelio.xlab.youleprofessional.RestApiService;
import com.lanrelio.xlab.youleprofessional.apis.RestApi;

public class BaseViewHolderJ<RTV extends View, CTNV extends ViewGroup> {
    protected RTV rootView;
    protected CTNV containerView;
    protected RestApi rest;
    protected Toolbar toolbar;
    protected Snackbar snackbar;

    public BaseViewHolderJ(LayoutInflater inflater, int layoutResId, CTNV container) {
        // The REST client is taken from the RestApiService singleton's getService call when the
        // holder is constructed.
        rest = RestApiService.getInstance().getService();
    }

    public RTV getRootView() {
        return rootView;
    }
}
