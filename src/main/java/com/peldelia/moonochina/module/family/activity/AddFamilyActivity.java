/*
 * Lets the user look up a person by typing in a search box and invite them as family. When the box
 * gains focus holding three or more characters, the presenter's model is asked for suggested
 * emails, which arrive through showMemberNames in the email list. The search key or a tapped
 * suggestion calls presenter.search, and the single result arrives through showSearchResult in the
 * user list. Each callback hides the other list, so only one shows at a time, and typing, touching
 * or focusing the box hides the result list. Tapping a result either warns that the person is
 * already family or sends an invite through the model while a loading indicator shows.
 */
package com.peldelia.moonochina.module.family.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.image.ImageLoader;
import family.presenter.AddFamilyCallback;
import family.presenter.AddFamilyPresenter;
import family.presenter.FamilySearchPresenterBase;
import family.presenter.SearchListCallback;
import app.family.callback.SearchFamilyCallback;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.widget.VacancyHintView;
import com.peldelia.moonochina.module.family.bean.SearchFamilyInfo;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.adapter.VastHolder;

import app.helper.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加家人
 */
public class AddFamilyActivity extends BaseActivity<FamilySearchPresenterBase> implements SearchFamilyCallback {

    /**
     * Set by AddFamilyActivity_ViewBinding, so these are null before binding and after unbind.
     */
    public EditText mSearchView;
    public RecyclerView mFamilyUserListView;
    public RecyclerView mEmailListView;
    public ImageView mEmailClearView;

    public VastAdapter emailAdapter;
    /**
     * Backing list handed to emailAdapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same list instance.
     */
    public List<String> emailList = new ArrayList<>();

    public VastAdapter familyUserAdapter;
    /**
     * Holds at most one entry, the latest search result, because showSearchResult clears it before
     * adding.
     */
    public List<SearchFamilyInfo> familyUserList = new ArrayList<>();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddFamilyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_family;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        setStatusBarColor(R.color.app_bg_home);
        // The IME search action sends the whole current text to the presenter and returns true to
        // consume the action; other actions return false so default handling continues.
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.search(mSearchView.getText().toString());
                    return true;
                }
                return false;
            }
        });
        mSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit hides the result list, but the suggestion list is hidden only once
                // the text falls below three characters; for example, deleting from "abcd" to
                // "abc" keeps the suggestions visible.
                mEmailClearView.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                mFamilyUserListView.setVisibility(View.GONE);
                if (s.toString().length() < 3) {
                    mEmailListView.setVisibility(View.GONE);
                }
            }
        });
        mSearchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean b) {
                String userText = mSearchView.getText().toString();
                // Only gaining focus acts; losing focus leaves both lists as they are.
                if (b) {
                    mFamilyUserListView.setVisibility(View.GONE);
                    if (userText.length() >= 3) {
                        // The cast relies on createPresenter returning an AddFamilyPresenter, and
                        // the attached check stops a request for a detached view; for example,
                        // focusing a box holding "abc" requests suggestions, while "ab" just hides
                        // the email list.
                        AddFamilyPresenter addFamilyPresenter = (AddFamilyPresenter) presenter;
                        if (addFamilyPresenter.isViewAttached()) {
                            addFamilyPresenter.model.suggestEmails(userText, new SearchListCallback(addFamilyPresenter));
                        }
                    } else {
                        mEmailListView.setVisibility(View.GONE);
                    }
                }
            }
        });
        mSearchView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mFamilyUserListView.setVisibility(View.GONE);
                }

                // Returning false lets the EditText still handle the touch itself, for cursor
                // placement and focus.
                return false;
            }
        });

        emailAdapter = new VastAdapter<String>(emailList, R.layout.item_user_email) {
            @Override
            public void convert(VastHolder holder, String item, int pos) {
                holder.setText2(R.id.tv_search_value, item);
            }
        };
        emailAdapter.setOnItemClickListener(new VastAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Picking a suggestion fills the box, moves the cursor to the end and searches
                // right away; position is used directly as an index into emailList.
                String email = emailList.get(position);
                mSearchView.setText(email);
                mSearchView.setSelection(email.length());
                presenter.search(email);
            }
        });
        // The header is inflated without a parent, so the root layout attributes of
        // item_email_head are not applied.
        emailAdapter.addHeader(LayoutInflater.from(this).inflate(R.layout.item_email_head, null));
        mEmailListView.setLayoutManager(new LinearLayoutManager(this));
        mEmailListView.setAdapter(emailAdapter);


        familyUserAdapter = new VastAdapter<SearchFamilyInfo>(familyUserList, R.layout.item_search_family) {
            @Override
            public void convert(VastHolder holder, SearchFamilyInfo item, int pos) {
                holder.setText2(R.id.tv_user_name, item.getNickname());
                holder.setText2(R.id.tv_search_value, item.getAccount());
                // The same gender-based drawable is passed for both fallback arguments of
                // loadImage.
                int defaultPic = CommonUtils.getPlaceholderRes(item.getGender());
                ImageLoader.getInstance().loadImage((ImageView) holder.findView(R.id.iv_avatar), item.getAvatar(), defaultPic, defaultPic);
            }
        };
        familyUserAdapter.setOnItemClickListener(new VastAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                SearchFamilyInfo searchFamilyInfo = familyUserList.get(position);
                // A getIsFamily() value of 1 marks an existing member and only shows a message;
                // any other value starts an invite, which shows loading and reports back through
                // AddFamilyCallback.
                if (searchFamilyInfo.getIsFamily() == 1) {
                    showMessage(getString(R.string.this_person_is_already_a_family_member));
                } else {
                    String userId = searchFamilyInfo.getUserId();
                    AddFamilyPresenter addFamilyPresenter = (AddFamilyPresenter) presenter;
                    if (addFamilyPresenter.isViewAttached()) {
                        addFamilyPresenter.getView().showLoading();
                        addFamilyPresenter.model.inviteUser(userId, new AddFamilyCallback(addFamilyPresenter));
                    }
                }
            }
        });

        // 设置空视图
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_vacancy);
        String hintText = getString(R.string.search_no_user);
        VacancyHintView vacancyHintView = new VacancyHintView(this, null);
        ImageView hintImgView = vacancyHintView.getHintImgView();
        TextView hintTextView = vacancyHintView.getHintTextView();

        // The image and the text are each made visible only when present, so a missing drawable or
        // an empty string leaves that part of the hint untouched.
        if (drawable != null) {
            hintImgView.setVisibility(View.VISIBLE);
            hintImgView.setImageDrawable(drawable);
        }
        if (!TextUtils.isEmpty(hintText)) {
            hintTextView.setVisibility(View.VISIBLE);
            hintTextView.setText(hintText);
        }
        // A null search result leaves familyUserList empty, and this hint is the adapter's empty
        // view for that case.
        familyUserAdapter.setEmptyView(vacancyHintView);

        mFamilyUserListView.setLayoutManager(new LinearLayoutManager(this));
        mFamilyUserListView.setAdapter(familyUserAdapter);
    }

    @Override
    public void showMemberNames(List<String> nameList) {
        // Suggestions take the result list's place on screen; the list is refilled and the adapter
        // notified before the email list is shown.
        mFamilyUserListView.setVisibility(View.GONE);
        emailList.clear();
        emailList.addAll(nameList);
        emailAdapter.notifyDataSetChanged();
        mEmailListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchResult(SearchFamilyInfo familyInfo) {
        // A null familyInfo still shows the result list, now empty, instead of hiding it.
        mEmailListView.setVisibility(View.GONE);
        familyUserList.clear();
        if (familyInfo != null) {
            familyUserList.add(familyInfo);
        }
        mFamilyUserListView.setVisibility(View.VISIBLE);
        familyUserAdapter.notifyDataSetChanged();
    }

    /**
     * The back arrow and the clear icon are both wired to this method by
     * AddFamilyActivity_ViewBinding; clearing the text fires afterTextChanged with length 0, which
     * hides the clear icon and both lists.
     */
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_email_clear:
                mSearchView.setText("");
                break;
        }
    }

    @Override
    public FamilySearchPresenterBase createPresenter() {
        // initView casts presenter to AddFamilyPresenter in several places, so this must return
        // that type.
        return new AddFamilyPresenter();
    }
}
