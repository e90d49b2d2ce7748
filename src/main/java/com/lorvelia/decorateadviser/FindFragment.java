/*
 * Fragment that shows the find list with paging and pull to refresh. onActivityCreated shows the
 * loading tip and builds the api. It then builds a ListPageLoader fed by FindDataLoader and
 * FindEntityCallback, with an adapter over the loader's item list. Last it sets up the list and
 * refresh view and triggers the first load through loadData, which reloads the loader.
 */
package com.lorvelia.decorateadviser;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvelia.api.TFindAPI;
import com.lorvelia.api.entity.find.TFindEntity;
import com.lorvelia.decorateadviser.adapter.FindAdapter;
import com.lorvelia.decorateadviser.service.paging.ListPageLoader;
import com.lorvelia.decorateadviser.custom.NumberAnimator;
import com.lorvelia.decorateadviser.custom.TRefreshView;

public class FindFragment extends BaseFragment implements NumberAnimator {

    TRefreshView refreshView;

    /**
     * Package-visible; FindDataLoader calls getFindList on it.
     */
    TFindAPI api;
    private FindAdapter adapter;
    private ListPageLoader<TFindEntity> loader;
    private ListView listView;

    /**
     * 上下文
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.find_fragment, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        super.showLoadView();
        // initLoader must run before initListView: the list takes the adapter made here, and the
        // first load needs both api and loader.
        initLoader();
        initListView();

    }

    private void initLoader() {
        api = new TFindAPI();
        loader = new ListPageLoader<TFindEntity>(new FindDataLoader(this), new FindEntityCallback(this));
        // The adapter is built on the list from loader.getItems(), and setAdapter hands the
        // adapter back to the loader.
        adapter = new FindAdapter(context, loader.getItems(), imageLoader);
        loader.setAdapter(adapter);
    }


    private void initListView() {
        listView = (ListView) getView().findViewById(R.id.find_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FindItemClickListener(this));
        refreshView = (TRefreshView) getView().findViewById(R.id.refresh_view);
        refreshView.setEmptyContent(R.drawable.empty_collect, R.string.empty_activity);
        refreshView.setShowView(listView);
        // This fragment is the refresh listener; its loadData is the NumberAnimator method.
        refreshView.setOnRefreshLister(this);

        loadData();
    }

    @Override
    public void loadData() {
        loader.reload();
    }
}
