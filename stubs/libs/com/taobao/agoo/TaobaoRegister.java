// Stand-in for taobao agoo's TaobaoRegister (push registration; nothing to register with here).
package com.taobao.agoo;

import android.content.Context;

public class TaobaoRegister {
    public static void setAccsConfigTag(Context context, String tag) {
    }
}
