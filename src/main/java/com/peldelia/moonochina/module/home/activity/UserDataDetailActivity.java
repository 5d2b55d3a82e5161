/*
 * Shows one measurement record in detail and lets the user tag it with a mood and a medication
 * state. The record passed to start arrives as a parcelable extra, and initView asks the
 * presenter's model to load its details. The result comes back through showDataDetail, which fills
 * the date, blood-pressure level, readings in the chosen unit, heart rate, rendered interpretation
 * and both selectors. Taps on the selectors change the icons at once and then send the choice
 * through the presenter.
 */
package com.peldelia.moonochina.module.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.html.HtmlBuilder;
import app.dialog.html.HtmlUtils;
import app.dialog.html.handler.HtmlTagHandler;
import app.share.PreviewDialog;
import app.share.text.ShareLabels;
import app.prefs.AppPrefs;
import app.home.presenter.DataDetailCallback;
import app.home.presenter.DataDetailPresenter;
import app.home.presenter.DataDetailPresenterImpl;
import app.home.listener.UserDataLinkListener;
import app.home.view.DataDetailView;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.peldelia.moonochina.module.home.bean.DataDetailBean;
import com.peldelia.moonochina.module.home.bean.UserMeasureDataBean;
import com.peldelia.moonochina.module.home.model.DataDetailModel;

import app.helper.CommonUtils;

public class UserDataDetailActivity extends BaseActivity<DataDetailPresenter> implements DataDetailView {

    public NavigationBar navigationBar;
    public TextView tvState;
    public TextView tvBloodPressure;
    public TextView tvHeartRate;
    public TextView tvInterpretation;
    public LinearLayout llBottomParent;


    public ImageView ivMoodGood;
    public ImageView ivMoodNormal;
    public ImageView ivMoodNogood;
    public ImageView ivRecordWith;
    public ImageView ivRecordWithout;
    public TextView tvGood;
    public TextView tvNormal;
    public TextView tvBad;
    public TextView mBPUnit;

    public PreviewDialog detailDialog;
    /**
     * Record from the launching intent; its id keys every request and its pressure values pick the
     * colors, while the loaded detail supplies the displayed numbers.
     */
    public UserMeasureDataBean.RowsBean measureRecord;

    public static void start(Activity mActivity, UserMeasureDataBean.RowsBean bean) {
        Intent goIntent = new Intent(mActivity, UserDataDetailActivity.class);
        // The bean must be Parcelable, since initView reads it back with getParcelableExtra under
        // the same key.
        goIntent.putExtra("dataBean", bean);
        mActivity.startActivity(goIntent);
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.bg_white);
        // Read before any presenter call; without the extra this is null and the next line throws.
        measureRecord = getIntent().getParcelableExtra("dataBean");
        String id = measureRecord.getId();
        // The cast relies on createPresenter returning this implementation type.
        DataDetailPresenterImpl detailPresenter = (DataDetailPresenterImpl) presenter;
        if (detailPresenter.isViewAttached()) {
            detailPresenter.getView().showLoading();
        }
        DataDetailModel model = detailPresenter.model;
        if (model != null) {
            // Nothing is requested when the model is null.
            model.loadDetail(id, new DataDetailCallback(detailPresenter));
        }
    }

    @Override
    public DataDetailPresenter createPresenter() {
        return new DataDetailPresenterImpl();
    }

    /**
     * A null bean returns before anything changes; otherwise the measure time, formatted with
     * dateTimePattern and with its dashes turned into slashes, becomes the bar's left text.
     */
    @Override
    public void showDataDetail(DataDetailBean bean) {
        //判断null
        if (bean == null)
            return;
        //回显
        navigationBar.setLeftText(
                CommonUtils.formatDateConverted(bean.getMeasureTime(), ShareLabels.serverTimePattern, ShareLabels.dateTimePattern)
                        .replaceAll("-", "/")
        );

        // The color comes from the intent record's two pressure values, not from the loaded bean.
        tvState.setTextColor(CommonUtils.getCellColor(this, measureRecord.getHypertension(), measureRecord.getHypotension()));
        int hypertension = measureRecord.getHypertension();
        int hypotension = measureRecord.getHypotension();
        Resources resources = getResources();
        // 取收缩压与舒张压中较高的等级
        int level = Math.max(CommonUtils.getRatingLevelA(hypertension), CommonUtils.getRatingLevelB(hypotension));
        String stateText;
        // Example: a systolic rating of 3 and a diastolic rating of 4 give level 4, which shows
        // the stage-1 text; level 1 and any value outside 0 and 2 to 5 fall to the normal text.
        switch (level) {
            case 0:
                stateText = resources.getString(R.string.bp_level_low);
                break;
            case 2:
                stateText = resources.getString(R.string.bp_level_normal);
                break;
            case 3:
                stateText = resources.getString(R.string.bp_level_elevated);
                break;
            case 4:
                stateText = resources.getString(R.string.bp_level_stage1);
                break;
            case 5:
                stateText = resources.getString(R.string.bp_level_stage2);
                break;
            default:
                stateText = resources.getString(R.string.bp_level_normal);
                break;
        }
        tvState.setText(stateText);
        mBPUnit.setText(AppPrefs.getInstance().getSphygmUnit());
        tvBloodPressure.setTextColor(CommonUtils.getCellColor(this, measureRecord.getHypertension(), measureRecord.getHypotension()));
        // The stored unit string is compared with the mmHg resource; any other value shows the kPa
        // readings.
        if (getString(R.string.mmhg).equals(AppPrefs.getInstance().getSphygmUnit())) {
            tvBloodPressure.setText(bean.getHypertension() + "/" + bean.getHypotension());
        } else {

            tvBloodPressure.setText(bean.getHypertensionKpa() + "/" + bean.getHypotensionKpa());
        }
        tvHeartRate.setText(String.valueOf(bean.getHeartRate()));
        // Only non-empty interpretation text is parsed as HTML, with its links routed to the
        // shared UserDataLinkListener instance; an empty value leaves the text view as it was.
        if (!TextUtils.isEmpty(bean.getInterpretation())) {
            HtmlBuilder.Builder builder = HtmlUtils.fromHtml(bean.getInterpretation());
            builder.tagHandler = new HtmlTagHandler();
            builder.linkHandler = UserDataLinkListener.instance;
            builder.setContext(this);
            builder.into(tvInterpretation);
        }
        updateMoodState(bean.getMood());
        updateTakeMedicineState(bean.getTakeMedicine());

    }

    /**
     * Returns true for every input, including null.
     */
    public static boolean isValid(String url) {
        return true;
    }

    /**
     * These presenter callbacks leave the screen unchanged.
     */
    @Override
    public void showUpdateSuccess() {

    }

    @Override
    public void showRefreshSuccess() {

    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_user_data_detail;
    }

    /**
     * Mood taps send codes 1 good, 2 normal and 3 not good through refreshDetail, and medication
     * taps send 1 taken and 2 not taken through queryDetail. The icons change before each request,
     * and nothing here changes them back.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_preview:
                // Created on first use and reused for later taps.
                if (detailDialog == null)
                    detailDialog = new PreviewDialog(this);
                detailDialog.show();
                break;
            case R.id.ll_mood_good_parent:
                updateMoodState(1);
                presenter.refreshDetail(measureRecord.getId(), 1);
                break;
            case R.id.ll_mood_normal_parent:
                updateMoodState(2);
                presenter.refreshDetail(measureRecord.getId(), 2);
                break;
            case R.id.ll_mood_nogood_parent:
                updateMoodState(3);
                presenter.refreshDetail(measureRecord.getId(), 3);
                break;
            case R.id.ll_record_with_parent:
                updateTakeMedicineState(1);
                presenter.queryDetail(measureRecord.getId(), 1);
                break;
            case R.id.ll_record_without_parent:
                updateTakeMedicineState(2);
                presenter.queryDetail(measureRecord.getId(), 2);
                break;
        }
    }

    /**
     * @param moodState 心情状态 1、2、3
     */
    public final void updateMoodState(int moodState) {
        // Each case sets all three icons and text colors so that exactly one mood looks selected;
        // any other value changes nothing.
        switch (moodState) {
            case 1:
                ivMoodGood.setImageResource(R.drawable.ic_mood_good_on);
                ivMoodNormal.setImageResource(R.drawable.ic_mood_normal_off);
                ivMoodNogood.setImageResource(R.drawable.ic_mood_bad_off);
                tvGood.setTextColor(getResources().getColor(R.color.text_selected));
                tvBad.setTextColor(getResources().getColor(R.color.text_unselected));
                tvNormal.setTextColor(getResources().getColor(R.color.text_unselected));
                break;
            case 2:
                ivMoodNormal.setImageResource(R.drawable.ic_mood_normal_on);
                ivMoodGood.setImageResource(R.drawable.ic_mood_good_off);
                ivMoodNogood.setImageResource(R.drawable.ic_mood_bad_off);
                tvNormal.setTextColor(getResources().getColor(R.color.text_selected));
                tvBad.setTextColor(getResources().getColor(R.color.text_unselected));
                tvGood.setTextColor(getResources().getColor(R.color.text_unselected));
                break;
            case 3:
                ivMoodNogood.setImageResource(R.drawable.ic_mood_bad_on);
                ivMoodGood.setImageResource(R.drawable.ic_mood_good_off);
                ivMoodNormal.setImageResource(R.drawable.ic_mood_normal_off);
                tvBad.setTextColor(getResources().getColor(R.color.text_selected));
                tvGood.setTextColor(getResources().getColor(R.color.text_unselected));
                tvNormal.setTextColor(getResources().getColor(R.color.text_unselected));
                break;
        }
    }

    /**
     * @param medicineState 1 已服药
     *                      2 未服药
     */
    public final void updateTakeMedicineState(int medicineState) {
        // Values other than 1 and 2 leave both icons as they were.
        switch (medicineState) {
            case 1:
                ivRecordWith.setImageResource(R.drawable.ic_medicine_with_on);
                ivRecordWithout.setImageResource(R.drawable.ic_medicine_without_off);
                break;
            case 2:
                ivRecordWith.setImageResource(R.drawable.ic_medicine_with_off);
                ivRecordWithout.setImageResource(R.drawable.ic_medicine_without_on);
                break;
        }
    }

}
