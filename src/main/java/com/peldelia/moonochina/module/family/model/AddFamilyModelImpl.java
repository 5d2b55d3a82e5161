/*
 * Implements AddFamilyModel with two network calls and one local computation. inviteUser and
 * searchFamily run their requests on the io scheduler, deliver results on the main thread and are
 * bound to this model's lifecycle. On a successful response the callback gets onNext, on a failed
 * one it gets onSuccess with the raw CallBackBean, and after either it gets onStart from
 * doFinally. suggestEmails needs no network: it completes the typed text against five fixed domain
 * suffixes and answers at once.
 */
package com.peldelia.moonochina.module.family.model;

import app.helper.CommonUtils;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;
import app.prefs.UserSharePrefs;
import app.network.api.MoonoApi;
import app.network.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import app.network.BaseCallbackObserver;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.family.bean.SearchFamilyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddFamilyModelImpl extends AddFamilyModel {

    /**
     * Domain suffixes used by suggestEmails, each starting with "@"; their order is the order of
     * the suggestions.
     */
    public List<String> emailSuffixes = new ArrayList<>();
    public AddFamilyModelImpl(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        emailSuffixes.add("@gmail.com");
        emailSuffixes.add("@hotmail.com");
        emailSuffixes.add("@outlook.com");
        emailSuffixes.add("@yahoo.com");
        emailSuffixes.add("@icloud.com");
    }

    @Override
    public void inviteUser(String id, ResultCallback<CallBackBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The inviting user's id is read from the stored primary user at call time, so one must be
        // stored before this runs.
        params.put("userId", UserSharePrefs.getInstance().getPrimaryUser().getId());
        params.put("targetUserId", id);
        ApiClient.createService(MoonoApi.class)
                .inviteJoinFamily(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (callback!= null) {
                            callback.onStart();
                        }
                    }
                })
                .as(CommonUtils.lifecycleObservable(AddFamilyModelImpl.this))
                .subscribe(new BaseCallbackObserver<CallBackBean>() {
                    @Override
                    public void onFailure(CallBackBean callBackBean) {
                        // A failed response goes to the callback's onSuccess, while a successful
                        // one goes to onNext below.
                        if (callback != null) {
                            callback.onSuccess(callBackBean);
                        }
                    }

                    @Override
                    public void onSuccess(CallBackBean data) {
                        if (callback != null) {
                            callback.onNext(data);
                        }
                    }
                });
    }

    @Override
    public void searchFamily(String key, ResultCallback<SearchFamilyInfo> callback) {
        ApiClient.createService(MoonoApi.class)
                .searchUser(UserSharePrefs.getInstance().getPrimaryUserId(), key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (callback!= null) {
                            callback.onStart();
                        }
                    }
                })
                .as(CommonUtils.lifecycleObservable(AddFamilyModelImpl.this))
                .subscribe(new BaseCallbackObserver<CallBackBean<SearchFamilyInfo>>() {
                    @Override
                    public void onFailure(CallBackBean callBackBean) {
                        if (callback != null) {
                            callback.onSuccess(callBackBean);
                        }
                    }

                    @Override
                    public void onSuccess(CallBackBean<SearchFamilyInfo> data) {
                        if (callback != null) {
                            // Only the payload is passed on; a response without data reaches the
                            // callback as onNext(null).
                            callback.onNext(data.getData());
                        }
                    }
                });
    }

    @Override
    public void suggestEmails(String emailKey, ResultCallback<List<String>> callback) {
        // With a null callback nothing is computed; with a callback, emailKey must be non-null.
        if (callback != null) {
            List<String> result = new ArrayList<>();
            // Three cases: text without "@" gets every suffix appended; text with something after
            // "@" is matched against the suffixes; text ending in "@", or only "@", gets every
            // suffix after the name part.
            if (emailKey.contains("@")) {
                String[] split = emailKey.split("@");
                if (split.length >= 2) {
                    // Only the text between the first and second "@" is used; e.g. "tom@HO" gives
                    // "@HO", and anything after a second "@" is ignored.
                    String suffix = "@" + split[1];
                    for (String s : emailSuffixes) {
                        // case-insensitive check that the typed domain is a prefix of the suffix
                        boolean matched = false;
                        if (s != null && suffix != null && suffix.length() <= s.length()) {
                            char[] c1 = s.toCharArray();
                            char[] c2 = suffix.toCharArray();
                            matched = true;
                            for (int i = 0; i < c2.length; i++) {
                                if (!String.valueOf(c2[i]).equalsIgnoreCase(String.valueOf(c1[i]))) {
                                    matched = false;
                                    break;
                                }
                            }
                        }
                        if (matched) {
                            result.add(split[0] + s);
                        }
                    }
                    // When no suffix matches, e.g. "tom@work", the typed text itself becomes the
                    // only suggestion.
                    if (result.size() == 0) {
                        result.add(emailKey);
                    }
                } else {
                    // "@" alone splits into an empty array, so the name part falls back to "" and
                    // the suggestions are the bare suffixes.
                    String prefix = split.length > 0 ? split[0] : "";
                    for (String s : emailSuffixes) {
                        result.add(prefix + s);
                    }
                }
            } else {
                for (String s : emailSuffixes) {
                    result.add(emailKey + s);
                }
            }
            // Delivered synchronously on the caller's thread; unlike the network methods, no
            // onStart follows.
            callback.onNext(result);
        }
    }

}
