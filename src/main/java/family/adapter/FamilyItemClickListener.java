/*
 * Opens the blood-pressure data screen for a tapped family list row. It looks up the row in the
 * fragment's families list and passes that member's user id to the activity.
 */
package family.adapter;

import com.peldelia.moonochina.module.family.activity.FamilyBPDataActivity;
import com.peldelia.moonochina.module.family.bean.FamilyListBean;
import com.peldelia.moonochina.module.family.fragment.FamilyFragment;
import com.brinoria.adapter.VastAdapter;

public class FamilyItemClickListener implements VastAdapter.OnItemClickListener {

    public final FamilyFragment fragment;

    public FamilyItemClickListener(FamilyFragment fragment) {
        this.fragment = fragment;
    }

    //点击置空item跳转到血压数据详情界面
    @Override
    public void onItemClick(int position) {
        // position indexes fragment.families, so that list must keep the same row order as the
        // adapter's data.
        FamilyListBean.RowsBean dataEntity = fragment.families.get(position);
        FamilyBPDataActivity.start(fragment.getActivity(), dataEntity.getMemberUserId());
    }
}
