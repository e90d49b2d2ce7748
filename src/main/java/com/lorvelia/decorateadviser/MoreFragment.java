/*
 * "More" tab listing five actions: call, feedback, rate the app, about, and terms. Listeners are
 * bound once the activity exists, and one click handler branches on the view id. About and terms
 * open fixed URLs in TCommWebActivity, with titles from string resources.
 */
package com.lorvelia.decorateadviser;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelia.decorateadviser.util.AppUtils;

import java.util.List;

public class MoreFragment extends BaseFragment implements View.OnClickListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.more_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so getView() already returns the inflated layout that the
        // lookups below need.
        initData();
        bindClickListeners();
    }

    private void initData() {
    }

    private void bindClickListeners() {
        getView().findViewById(R.id.txt_more_call).setOnClickListener(this);
        getView().findViewById(R.id.txt_more_feedback).setOnClickListener(this);
        getView().findViewById(R.id.txt_more_good).setOnClickListener(this);
        getView().findViewById(R.id.txt_more_about).setOnClickListener(this);
        getView().findViewById(R.id.txt_more_terms).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_more_call:
                AppUtils.showCallDialog(getActivity(), getString(R.string.call_to8to));
                break;
            case R.id.txt_more_feedback:
                new com.umeng.fb.a_2(getActivity()).d();
                break;
            case R.id.txt_more_good:
                // The market URI is built from this app's own package name.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Nothing is started unless some activity can handle the market intent. When none
                // can, a dialog is shown instead of launching an intent with no receiver.
                List<ResolveInfo> resolveInfoList = getActivity().getPackageManager().queryIntentActivities(intent, 0);
                if (resolveInfoList != null && resolveInfoList.size() != 0) {
                    startActivity(intent);
                } else {
                    showDialogView("没有安装应用市场");
                }
                break;
            case R.id.txt_more_about:
                String aboutUrl = "http://api.decorate.example/index.php?model=h5&action=aboutus&version=2.5";
                TCommWebActivity.start(getActivity(), aboutUrl, getString(R.string.more_item_four));
                break;
            case R.id.txt_more_terms:
                String termsUrl = "http://api.decorate.example/smallapp.php?module=h5&action=serviceitem&appostype=1&version=2.5";
                TCommWebActivity.start(getActivity(), termsUrl, getString(R.string.more_item_five));
                // Ids not listed here match no case and are ignored.
                break;
        }
    }
}
