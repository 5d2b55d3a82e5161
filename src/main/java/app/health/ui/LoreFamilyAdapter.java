/*
 * Binds each family member row on the lore details screen. It sets the nickname text and loads the
 * avatar image, with default_user passed for both drawable arguments of the loader.
 */
package app.health.ui;

import android.widget.ImageView;

import app.share.image.ImageLoader;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.health.activity.LoreDetailsActivity;
import com.peldelia.moonochina.module.health.bean.FamilyBean;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.adapter.VastHolder;

import java.util.List;

public class LoreFamilyAdapter extends VastAdapter<FamilyBean> {
    public LoreFamilyAdapter(LoreDetailsActivity activity, List<FamilyBean> data, int... type) {
        super(data, type);
    }

    @Override
    public void convert(VastHolder holder, FamilyBean data, int position) {
        holder.setText2(R.id.tv_ruser, data.getNickname());
        ImageView view = holder.findView(R.id.iv_ruser);
        ImageLoader.getInstance().loadImage(view, data.getAvatar(), R.drawable.default_user, R.drawable.default_user);
    }
}
