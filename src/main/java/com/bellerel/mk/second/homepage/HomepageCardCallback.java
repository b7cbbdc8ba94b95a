/*
 * Applies one page of homepage cards to HomepageFragment. It ends the refresh state, clears the
 * list when the request was for page 0, and appends the new cards. It then advances pageNo,
 * records pageCount, and creates the adapter on the first data.
 */
package com.bellerel.mk.second.homepage;

import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.second.homepage.adapter.HomepageCardAdapter;
import com.bellerel.mk.second.homepage.model.EntityHomepageCardBean;

class HomepageCardCallback extends JsonCallback<EntityHomepageCardBean> {

    final HomepageFragment owner;

    HomepageCardCallback(HomepageFragment fragment, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
        super(parser);
        owner = fragment;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int i) {
        // onRefreshComplete() runs on failure as well as success.
        owner.refreshListView.onRefreshComplete();
    }

    @Override
    public void onResponse(EntityHomepageCardBean response, int i) {
        owner.refreshListView.onRefreshComplete();
        if (response != null && response.getCards() != null) {
            // Page 0 means a fresh pull-down, so old cards are dropped before the new ones are
            // added.
            if (owner.pageNo == 0) owner.cards.clear();

            // pageNo rises only after a successful, non-empty response, so a failed request
            // repeats the same page on the next pull.
            owner.pageNo++;
            owner.pageCount = response.getPage_count();
            owner.cards.addAll(response.getCards());

            // The adapter is built once over the shared cards list; later pages only notify it of
            // changes.
            if (owner.adapter == null) {
                owner.adapter = new HomepageCardAdapter(owner.mainActivity, owner.cards);
                owner.listView.setAdapter(owner.adapter);
            }
            owner.adapter.notifyDataSetChanged();

        }
    }
}
