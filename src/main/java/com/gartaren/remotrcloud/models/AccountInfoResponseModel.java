/*
 * Gson maps the account-status reply into this class. Its helper getters turn raw strings into the
 * account type, the response status and the subscription flags. If the reply lacks a field, the
 * int and boolean fields keep their defaults of 0 and false.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

import app.account.AccountManager;

import java.util.Date;

public class AccountInfoResponseModel {
    @SerializedName("status")
    public String status;
    @SerializedName("reason")
    public String reason;
    @SerializedName("account_type")
    public String accountType;
    @SerializedName("expire_date")
    public Date expireDate;
    @SerializedName("time_left")
    public int timeLeft;
    @SerializedName("is_expired")
    public boolean isExpired;
    @SerializedName("steam_id")
    public String steamId;
    @SerializedName("subscribed_via")
    public String subscribedVia;

    /**
     * Only an exact match with PAID's type string yields PAID. Any other value, including null or
     * an unknown string, maps to TRIAL, and the constant-first equals call avoids a null
     * dereference.
     */
    public AccountManager.AccountType getAccountType() {
        return AccountManager.AccountType.PAID.type.equals(accountType) ? AccountManager.AccountType.PAID : AccountManager.AccountType.TRIAL;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public String getReason() {
        return reason;
    }

    /**
     * The raw string is converted again on each call, not cached.
     */
    public ResponseStatus getStatus() {
        return ResponseStatus.fromString(status);
    }

    public String getSteamId() {
        return steamId;
    }

    public void setSteamId(String steamId) {
        this.steamId = steamId;
    }

    public String getSubscribedVia() {
        return subscribedVia;
    }

    public void setSubscribedVia(String subscribedVia) {
        this.subscribedVia = subscribedVia;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    /**
     * Counts as subscribed whenever the field is present with any value, even an empty string.
     */
    public boolean isSubscribed() {
        return null != subscribedVia;
    }

    /**
     * Case-sensitive exact match, so "android" or a null field gives false.
     */
    public boolean isSubscribedViaGooglePlay() {
        return "Android".equals(subscribedVia);
    }
}
