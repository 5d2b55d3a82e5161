/*
 * View contract for family messaging. It shows a message list, reports a sent message's string,
 * result code and value map, and reports a finished upload with an id.
 */
package app.family.callback;

import app.mvp.IMvpView;

import com.peldelia.moonochina.common.bean.UploadBean;
import com.peldelia.moonochina.module.family.bean.FamilyMessageBean;

import java.util.HashMap;
import java.util.List;

public interface FamilyMessageCallback extends IMvpView {
    void showFamilyMessages(List<FamilyMessageBean> familyMessageList);

    void onMessageSent(String s, int result, HashMap<String, Object> hashMap);

    void onUploadFinished(UploadBean uploadBean, long id);
}
