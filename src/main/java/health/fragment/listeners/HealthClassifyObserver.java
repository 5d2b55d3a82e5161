/*
 * Receives the health category list response and appends it to the fragment's shared list mList,
 * then either shows an empty-state hint or refreshes the category adapter. Failures only surface
 * the response message through showMessage.
 */
package health.fragment.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.network.BaseCallbackObserver;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.widget.VacancyHintView;
import com.peldelia.moonochina.module.health.bean.HealthClassifyBean;
import com.peldelia.moonochina.module.health.fragment.HealthFragment;

import java.util.List;

/**
 * 健康分类列表观察者
 */
public class HealthClassifyObserver extends BaseCallbackObserver<CallBackBean<List<HealthClassifyBean>>> {
    public final HealthFragment fragment;

    public HealthClassifyObserver(HealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(CallBackBean callbackbean) {
        fragment.showMessage(callbackbean.getMsg());
    }

    @Override
    public void onSuccess(CallBackBean<List<HealthClassifyBean>> cbBean) {
        // Results are appended rather than replacing mList, so earlier items stay and the empty
        // check below sees the running total.
        fragment.mList.addAll(cbBean.getData());
        // Example: mList is empty and the response has 0 items, so the hint branch runs. With 3
        // items the size is 3 and the adapter is notified instead, as it also is for an empty
        // response once items already exist.
        if(fragment.mList.size() == 0){
            Context ctx = fragment.getContext();
            Drawable emptyImg = ContextCompat.getDrawable(ctx, R.mipmap.ic_exception_empty);
            String hint_text = ctx.getString(R.string.hint_exception);
            VacancyHintView hintView = new VacancyHintView(ctx, null);
            ImageView ivHint = hintView.getHintImgView();
            TextView tvHint = hintView.getHintTextView();
            // Image and text are each made visible only when present, so a missing drawable or
            // empty string leaves that part of the hint untouched.
            if (emptyImg != null) {
                ivHint.setVisibility(View.VISIBLE);
                ivHint.setImageDrawable(emptyImg);
            }
            if (!TextUtils.isEmpty(hint_text)) {
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText(hint_text);
            }
            // A new hint view is added to rlParent on each call that reaches this branch, next to
            // whatever the layout already holds.
            fragment.rlParent.addView(hintView);
        }else{
            //通知加载分类条目
            fragment.mClassifyFmView.getAdapter().notifyDataSetChanged();
        }
    }


}
