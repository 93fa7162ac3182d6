package com.alipay.login;

import com.lanbero.gamesdk.common.network.IRequestApi;

import java.util.Map;

/**
 * The login request; its values travel in the body.
 */
public class LoginApi implements IRequestApi {

    public LoginApi(Map<String, Object> params) {
    }

    @Override
    public String getApi() {
        return "sdk/login";
    }
}
