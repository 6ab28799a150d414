/*
 * Carries the fields of a login token response: access and refresh tokens, token type, lifetime,
 * scope and jti. The getters return "" for unset strings and the setters chain by returning this.
 * The field names keep their underscored form, and the accessors follow it as they stand.
 */
package com.syrorix.usermodel.model;

import java.io.Serializable;

public class LoginResult implements Serializable {
    /**
     * ticket
     */
    private String access_token;

    private String token_type;

    private String refresh_token;

    /**
     * A primitive long, so an unset value reads as 0, where the string fields read as "".
     */
    private long expires_in;

    private String scope;
    private String jti;

    private static final long serialVersionUID = -3534031038964987125L;

    public LoginResult() {
    }

    /**
     * Maps null to "", so a missing token shows up as an empty string, not as a null check
     * failure.
     */
    public String getAccess_token() {
        return null == access_token ? "" : access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getJti() {
        return null == jti ? "" : jti;
    }

    public String getRefresh_token() {
        return null == refresh_token ? "" : refresh_token;
    }

    public String getScope() {
        return null == scope ? "" : scope;
    }

    public String getToken_type() {
        return null == token_type ? "" : token_type;
    }

    public LoginResult setAccess_token(String access_token) {
        this.access_token = access_token;
        return this;
    }

    /**
     * The value is stored with no unit conversion and no range check; negative or zero values pass
     * through unchanged.
     */
    public LoginResult setExpires_in(long expires_in) {
        this.expires_in = expires_in;
        return this;
    }

    public LoginResult setJti(String jti) {
        this.jti = jti;
        return this;
    }

    public LoginResult setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
        return this;
    }

    public LoginResult setScope(String scope) {
        this.scope = scope;
        return this;
    }

    public LoginResult setToken_type(String token_type) {
        this.token_type = token_type;
        return this;
    }

    @Override
    public String toString() {
        // Reads the raw fields, not the getters, so unset strings print as "null" here while the
        // getters would give "", and expires_in prints as 0 when it was never set.
        return "LoginResult{" +
                "access_token='" + access_token + '\'' +
                ", token_type='" + token_type + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", expires_in=" + expires_in +
                ", scope='" + scope + '\'' +
                ", jti='" + jti + '\'' +
                '}';
    }
}
