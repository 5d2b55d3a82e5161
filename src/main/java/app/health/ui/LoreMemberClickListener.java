/*
 * Sends the current lore to a family member when that member's row is tapped. It packs the lore's
 * title, summary, image URL, author nickname, id and avatar into a map. It looks up the member's
 * user id by row position in the activity's families list and passes both to the details model's
 * sendMessage with a refresh callback.
 */
package app.health.ui;

import app.mvp.BasePresenter;

import com.peldelia.moonochina.module.health.activity.LoreDetailsActivity;
import com.peldelia.moonochina.module.health.model.LoreDetailsModel;
import com.brinoria.adapter.VastAdapter;

import java.util.HashMap;

import health.presenter.LoreDetailsPresenter;
import health.presenter.LoreRefreshCallback;

public class LoreMemberClickListener implements VastAdapter.OnItemClickListener {
    public final LoreDetailsActivity activity;

    public LoreMemberClickListener(LoreDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // loreDetails is read without a null check, so this listener must only fire after it is set.
        HashMap<String, Object> values = new HashMap<>();
        values.put("title", this.activity.loreDetails.getTitle());
        values.put("summary", this.activity.loreDetails.getSummary());
        values.put("image", this.activity.loreDetails.getImageUrl());
        values.put("author", this.activity.loreDetails.getNickname());
        values.put("loreId", this.activity.loreDetails.getId());
        values.put("avatar", this.activity.loreDetails.getAvatar());
        BasePresenter presenter = this.activity.presenter;
        String memberUserId = this.activity.families.get(position).getMemberUserId();
        LoreDetailsPresenter detailsPresenter = (LoreDetailsPresenter) presenter;
        // Loading is shown when the view is attached, but the message is sent only if the model is
        // set.
        if (detailsPresenter.isViewAttached()) {
            detailsPresenter.getView().showLoading();
        }
        LoreDetailsModel model = detailsPresenter.model;
        if (model != null) {
            model.sendMessage(memberUserId, values, new LoreRefreshCallback(detailsPresenter));
        }
    }
}
