/*
 * Sets up the Umeng analytics, push and social SDKs, and routes taps on push notifications to app
 * screens. initAccs configures the ACCS channel with the "default" tag and pre-initializes
 * UMConfigure. init then fully initializes UMConfigure, turns on automatic page collection, sets
 * the Weixin platform keys, registers the device for push and installs clickHandler. clickHandler
 * reads the "messageType" extra of a tapped message and opens the matching screen. For family chat
 * messages it first fetches the member's profile over the network.
 */
package app.bootstrap;

import common.util.PrefsUtils;
import app.helper.CommonUtils;
import app.network.ApiClient;
import app.network.BaseCallbackObserver;
import app.network.api.MoonoApi;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.peldelia.moonochina.MyApplication;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.family.activity.FamilyBPDataActivity;
import com.peldelia.moonochina.module.family.activity.FamilyMessageActivity;
import com.peldelia.moonochina.module.family.bean.FamilyListBean;
import com.peldelia.moonochina.module.family.bean.FriendInfoBean;
import com.peldelia.moonochina.module.home.activity.MessageActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AppPushConfig {
    /**
     * Full SDK setup; UmengInitTask runs it with the application context. The channel comes from
     * the "UMENG_CHANNEL" manifest meta-data, so it must match the channel passed to preInit in
     * initAccs.
     */
    public static void init(Context context) {
        //初始化UMConfigure
        UMConfigure.init(context.getApplicationContext(),
                "YOUR_UMENG_APPKEY",
                CommonUtils.getMetaData("UMENG_CHANNEL"),
                UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_MESSAGE_SECRET");
        // 选用AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Registers the Weixin app id and secret. The file-provider authority on the next line
        // lets shared files be handed to that app through a FileProvider.
        PlatformConfig.setWeixin("YOUR_WECHAT_APPID", "YOUR_WECHAT_APPSECRET");
        PlatformConfig.setWXFileProvider("com.peldelia.moonochina.fileprovider");
        PushAgent pushAgent = PushAgent.getInstance(context);
        // On success the device token is stored in AppPrefs under "device_token". Failure is
        // ignored, so any previously stored token is left as it was.
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                PrefsUtils.put(AppPrefs.getInstance().prefs, "device_token", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
        // Asks PushAgent to show at most 10 of this app's notifications at once.
        pushAgent.setDisplayNotificationNumber(10);
        //设置消息点击打开逻辑
        pushAgent.setNotificationClickHandler(clickHandler);
    }


    /**
     * Exceptions from ACCS setup are caught and printed, so the UMConfigure.preInit call below
     * still runs when ACCS fails. The tag "default" given to the builder and to TaobaoRegister
     * must be the same value.
     */
    public static void initAccs(Context context){
        try {
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            builder.setAppKey("YOUR_UMENG_APPKEY");
            builder.setAppSecret("YOUR_UMENG_MESSAGE_SECRET");
            builder.setTag("default");
            AccsClientConfig config = builder.build();
            ACCSClient.init(context, config);
            TaobaoRegister.setAccsConfigTag(context, "default");

        } catch (Exception e) {
            e.printStackTrace();
        }
        UMConfigure.preInit(context,
                "YOUR_UMENG_APPKEY",
                CommonUtils.getMetaData("UMENG_CHANNEL"));


    }

    /**
     * Shared static handler. Its launchApp opens the app through the superclass first, and only
     * then decides whether to route to a specific screen.
     */
    public static UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {
        @Override
        public void launchApp(Context context, UMessage msg) {
            super.launchApp(context, msg);
            // When logged out, the tap only opens the app and leads to no screen.
            if (!CommonUtils.isLoggedIn()) {
                return;
            }
            Map<String, String> extra = msg.extra;
            if (extra == null) {
                return;
            }
            // A missing or non-numeric "messageType" extra ends the tap here, because
            // Integer.parseInt throws on null or non-numeric text.
            int messageType;
            try {
                messageType = Integer.parseInt(extra.get("messageType"));
            } catch (NumberFormatException e) {
                return;
            }
            // Types 4 and 5 open MessageActivity, passing 1 for type 5 and 0 for type 4. Type 3
            // opens a member's blood-pressure data. Type 6 opens a family chat. Any other number
            // only opens the app.
            switch (messageType) {
                case 4:
                case 5:
                    MessageActivity.start(MyApplication.instance, messageType == 5 ? 1 : 0);
                    break;
                case 3://家庭成员血压数据更新
                    String memberUserId = extra.get("memberUserId");
                    // memberUserId is passed on as read, even when the extra is absent and the
                    // value is null.
                    FamilyBPDataActivity.start(MyApplication.instance, memberUserId);
                    break;
                case 6://家庭聊天消息
                    String familyMemberId = extra.get("familyMemberId");
                    if (TextUtils.isEmpty(familyMemberId)) {
                        return;
                    }
                    MoonoApi moonoApi = ApiClient.createService(MoonoApi.class);
                    // The profile is requested with the tapped member id and the stored primary
                    // user id. The request runs on an io thread, and the result arrives on the
                    // main thread, where activities can be started.
                    moonoApi.getFamilyMemberProfile(familyMemberId, UserSharePrefs.getInstance().getPrimaryUserId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseCallbackObserver<CallBackBean<FriendInfoBean>>() {
                                @Override
                                public void onSuccess(CallBackBean<FriendInfoBean> callBackBean) {
                                    FriendInfoBean data = callBackBean.getData();
                                    // FamilyMessageActivity takes a FamilyListBean.RowsBean, so
                                    // the fields of the fetched FriendInfoBean are copied into a
                                    // new one.
                                    FamilyListBean.RowsBean member = new FamilyListBean.RowsBean();
                                    member.setAccount(data.getAccount());
                                    member.setAlias(data.getAlias());
                                    member.setAvatar(data.getAvatar());
                                    member.setGender(data.getGender());
                                    member.setId(data.getId());
                                    member.setMemberUserId(data.getMemberUserId());
                                    member.setNickname(data.getNickname());
                                    FamilyMessageActivity.start(MyApplication.instance, member);
                                }
                                // A failed profile request opens nothing, so the user stays on
                                // whatever screen the app launched to.
                                @Override
                                public void onFailure(CallBackBean callBackBean) {
                                }
                            });
                    break;
                default:
                    break;
            }
        }

        @Override
        public void dealWithCustomAction(Context context, UMessage msg) {

            // Custom actions get only the superclass behaviour.
            super.dealWithCustomAction(context, msg);
        }
    };
}
