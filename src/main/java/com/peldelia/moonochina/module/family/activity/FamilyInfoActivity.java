/*
 * Shows the family member passed in the launching Intent and lets the user edit that member's
 * alias, flip the iv_switch attention setting and delete the member. initView fills the header
 * from that bean, then asks the presenter's model for friend info and alarm thresholds. The show*
 * methods, which this class implements for FriendAlarmCallback, update the screen from those
 * results. friendInfo must arrive through showFriendInfo before the switch does anything. Alias
 * changes and the final close are posted on EventBus tags that FamilyMessageActivity subscribes
 * to.
 */
package com.peldelia.moonochina.module.family.activity;

import app.helper.CommonUtils;
import app.share.image.ImageLoader;
import family.presenter.AlarmCallback;
import family.presenter.ExitFamilyCallback;
import family.presenter.FamilyInfoPresenter;
import family.presenter.FamilyInfoPresenterBase;
import family.presenter.FamilyRemarkCallback;
import family.presenter.FriendInfoCallback;
import app.family.callback.FriendAlarmCallback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.widget.TextDialog;
import com.peldelia.moonochina.module.family.bean.AlarmBean;
import com.peldelia.moonochina.module.family.bean.FamilyListBean;
import com.peldelia.moonochina.module.family.bean.FriendInfoBean;
import com.peldelia.moonochina.module.family.model.FamilyInfoModel;

import org.simple.eventbus.EventBus;

public class FamilyInfoActivity extends BaseActivity<FamilyInfoPresenterBase> implements FriendAlarmCallback {

    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.iv_gender)
    public ImageView ivGender;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.iv_switch)
    public ImageView ivSwitch;
    @BindView(R.id.et_alias)
    public EditText etAlias;
    @BindView(R.id.iv_alias_edit)
    public ImageView ivAliasEdit;

    /**
     * Set only by showFriendInfo and null until then, so an iv_switch click does nothing before
     * friend info has arrived; showStatus also reads it.
     */
    public FriendInfoBean friendInfo;
    /**
     * Read from the "otherUserBean" extra in initView; the alias, delete and switch handlers use
     * it without a null check.
     */
    public FamilyListBean.RowsBean otherUserBean;
    /**
     * Text currently shown as the alias: the stored alias, or the nickname when the stored alias
     * is empty.
     */
    public String alias;
    /**
     * True while the alias field accepts touch focus; both the edit icon and the keyboard action
     * toggle it.
     */
    public boolean editingAlias;

    /**
     * Passes the member as a Serializable extra under "otherUserBean", the key initView reads
     * back.
     */
    public static void start(Activity context, FamilyListBean.RowsBean otherUserBean) {
        Intent it = new Intent(context, FamilyInfoActivity.class);
        it.putExtra("otherUserBean", otherUserBean);
        context.startActivity(it);
    }

    @Override
    public FamilyInfoPresenterBase createPresenter() {
        return new FamilyInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_info;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.bg_nav_colorPrimaryDark);
        // Runs before anything else with editingAlias still false, so the field starts out
        // unfocusable by touch.
        setAliasEditMode(etAlias, editingAlias);
        otherUserBean = (FamilyListBean.RowsBean) getIntent().getSerializableExtra("otherUserBean");
        // Without the extra, the views stay empty and neither request is made.
        if (otherUserBean == null) return;
        // Gender 1 uses img_head_male_def85 for both fallback images; any other value uses
        // img_head_female85.
        ImageLoader.getInstance().loadImage(ivHead,
                otherUserBean.getAvatar(),
                otherUserBean.getGender() == 1 ? R.drawable.img_head_male_def85 : R.drawable.img_head_female85,
                otherUserBean.getGender() == 1 ? R.drawable.img_head_male_def85 : R.drawable.img_head_female85);

        ivGender.setImageResource(otherUserBean.getGender() == 1 ? R.drawable.ic_male12 : R.drawable.ic_female);
        alias = TextUtils.isEmpty(otherUserBean.getAlias()) ? otherUserBean.getNickname() : otherUserBean.getAlias();
        etAlias.setText(alias);

        tvNickname.setText(": " + otherUserBean.getNickname());
        tvPhone.setText(otherUserBean.getAccount());

        // show loading, then request the friend's info from the model
        FamilyInfoPresenter infoPresenter = (FamilyInfoPresenter) presenter;
        // showLoading is called only while a view is attached, and the request is skipped entirely
        // when the presenter has no model.
        if (infoPresenter.isViewAttached()) {
            infoPresenter.getView().showLoading();
        }
        FamilyInfoModel infoModel = infoPresenter.model;
        if (infoModel != null) {
            infoModel.getFriendInfo(otherUserBean.getId(), new FriendInfoCallback(infoPresenter));
        }

        // show loading, then request the alarm thresholds from the model
        FamilyInfoPresenter alarmPresenter = (FamilyInfoPresenter) presenter;
        if (alarmPresenter.isViewAttached()) {
            alarmPresenter.getView().showLoading();
        }
        FamilyInfoModel alarmModel = alarmPresenter.model;
        if (alarmModel != null) {
            alarmModel.getAlarm(new AlarmCallback(alarmPresenter));
        }

        etAlias.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only action ids 0 and 6 save. Because false is returned in every case, the
                // editor's default handling still runs.
                if (actionId == 0 || actionId == 6) {
                    // Submitting also leaves edit mode, so focus is cleared before the text is
                    // read.
                    editingAlias = !editingAlias;
                    setAliasEditMode(etAlias, editingAlias);
                    String newAlias = etAlias.getText().toString().trim();
                    // The request is skipped only when the text is unchanged and already equals
                    // the stored alias. For example, with no stored alias and the nickname shown,
                    // submitting the nickname unchanged sends it as the new alias.
                    if (newAlias.equals(alias) && alias.equals(otherUserBean.getAlias()))
                        return false;
                    // show loading, then send the new alias to the model
                    FamilyInfoPresenter aliasPresenter = (FamilyInfoPresenter) presenter;
                    if (aliasPresenter.isViewAttached()) {
                        aliasPresenter.getView().showLoading();
                    }
                    FamilyInfoModel aliasModel = aliasPresenter.model;
                    if (aliasModel != null) {
                        aliasModel.setAlias(otherUserBean.getId(), newAlias,
                                new FamilyRemarkCallback(aliasPresenter, newAlias));
                    }
                }
                return false;
            }
        });
        // The edit icon is hidden while the field has focus and shown again when focus leaves.
        etAlias.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivAliasEdit.setVisibility(View.INVISIBLE);
                } else {
                    ivAliasEdit.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @OnClick({R.id.iv_switch, R.id.iv_alias_delete, R.id.iv_alias_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_alias_delete:
                TextDialog.Builder builder = new TextDialog.Builder(this);
                builder.title = (getString(R.string.delete_family));
                builder.confirmText = (getString(R.string.delete));
                builder.cancelText = (getString(R.string.cancel));
                // Deletion runs only after confirmation. It uses getMemberUserId, not the getId
                // value that the info and alias requests use.
                builder.confirmListener = (() -> {
                    String memberUserId = otherUserBean.getMemberUserId();
                    FamilyInfoPresenter deletePresenter = (FamilyInfoPresenter) presenter;
                    if (deletePresenter.isViewAttached()) {
                        deletePresenter.getView().showLoading();
                    }
                    FamilyInfoModel deleteModel = deletePresenter.model;
                    if (deleteModel != null) {
                        deleteModel.deleteMember(memberUserId, new ExitFamilyCallback(deletePresenter));
                    }
                });
                new TextDialog(builder).show();
                break;
            case R.id.iv_alias_edit:
                // Turning edit mode on moves the cursor to the end and opens the keyboard; turning
                // it off closes the keyboard.
                editingAlias = !editingAlias;
                setAliasEditMode(etAlias, editingAlias);
                if (editingAlias) {
                    etAlias.setSelection(etAlias.length());
                    CommonUtils.showKeyboard(etAlias);
                } else {
                    CommonUtils.hideKeyboard(etAlias);
                }
                break;
            case R.id.iv_switch:
                if (friendInfo == null) break;
                // With attention 2, removeMember is sent at once with status 1. Any other value
                // asks first and sends status 2 from the button labelled "confirm".
                if (friendInfo.getAttention() == 2) {
                    presenter.removeMember(otherUserBean.getId(), 1);
                } else {
                    builder = new TextDialog.Builder(this);
                    builder.title = (getString(R.string.remove_remind));
                    builder.cancelText = (getString(R.string.cancel));
                    builder.confirmText = (getString(R.string.confirm));
                    builder.confirmListener = (() -> presenter.removeMember(otherUserBean.getId(), 2));
                    new TextDialog(builder).show();
                }
                break;
        }
    }

    /**
     * Touch focus is enabled only in edit mode, so tapping the field outside edit mode does not
     * start editing.
     */
    public final void setAliasEditMode(EditText editText, boolean editMode) {
        if (editMode) {
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        } else {
            editText.setFocusableInTouchMode(false);
            editText.clearFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard so it does not stay open once the screen is no longer in front.
        CommonUtils.hideKeyboard(etAlias);
    }

    @Override
    public void showFriendInfo(FriendInfoBean info) {
        this.friendInfo = info;
        // Attention 1 shows btn_carelb; any other value shows btn_carelb_off.
        ivSwitch.setImageResource(info.getAttention() == 1 ? R.drawable.btn_carelb : R.drawable.btn_carelb_off);
    }

    @Override
    public void showAlarm(AlarmBean alarmBean) {
        // Joins the two alarm values with a slash; for example, getters returning 140 and 90 fill
        // the hint with "140/90".
        String blood = alarmBean.getHypertensionHighAlarm() + "/" +
                alarmBean.getHypotensionHighAlarm();
        tvHint.setText(getString(R.string.hint_blood_pressure, blood));
    }

    @Override
    public void showStatus(int status) {
        // Stores the new attention on friendInfo, so the next switch click branches on it;
        // friendInfo must already be set by showFriendInfo.
        friendInfo.setAttention(status);
        ivSwitch.setImageResource(friendInfo.getAttention() == 1 ? R.drawable.btn_carelb : R.drawable.btn_carelb_off);
    }

    @Override
    public void showError(String alias) {
        otherUserBean.setAlias(alias);
        this.alias = TextUtils.isEmpty(alias) ? otherUserBean.getNickname() : alias;
        etAlias.setText(this.alias);
        EventBus.getDefault().post(alias, "EVENT_FAMILY_UPDATE_ALIAS");
    }

    @Override
    public void showEmpty() {
        // The empty payload posted under EVENT_FAMILY_MESSAGE_FINISH makes an open
        // FamilyMessageActivity clear this member's messages and voice cache and close; this
        // screen then closes too.
        EventBus.getDefault().post("", "EVENT_FAMILY_MESSAGE_FINISH");
        finish();
    }
}
