// Stand-in for taobao ACCS's ACCSClient (push channel; no connection here).
package com.taobao.accs;

import android.content.Context;

public class ACCSClient {
    public static void init(Context context, AccsClientConfig config) {
    }
}
