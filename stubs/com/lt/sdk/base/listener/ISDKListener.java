// Stand-in for the channel SDK's listener for init, login, payment and redeem results.
package com.lt.sdk.base.listener;

import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.verify.UToken;

public interface ISDKListener {
    void onLoginResult(int code, UserInfo userInfo);

    void onLogout();

    void onSwitchAccount(UToken uToken);

    void onPayResult(int code, String data);

    void onInitResult(int result, String msg);

    void onRedeemResult(String result);

    void onResult(int code, String msg);
}
