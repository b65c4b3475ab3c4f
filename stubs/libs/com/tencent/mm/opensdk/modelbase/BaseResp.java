// Stand-in for the WeChat SDK's response: errCode 0 = done, -2 = user cancelled.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {

    public int errCode;
}
