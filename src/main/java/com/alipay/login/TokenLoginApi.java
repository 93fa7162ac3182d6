package com.alipay.login;

import com.lanbero.gamesdk.common.network.IRequestApi;

import java.util.Map;

/**
 * The token login request; its values travel in the body.
 */
public class TokenLoginApi implements IRequestApi {

    public TokenLoginApi(Map<String, Object> params) {
    }

    @Override
    public String getApi() {
        return "sdk/token_login";
    }
}
