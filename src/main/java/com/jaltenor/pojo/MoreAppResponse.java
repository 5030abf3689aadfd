/*
 * Gson target for the moreApp call: the JSON array under key MoreApps fills moreApps, and the
 * success value is kept as the raw string.
 */
package com.jaltenor.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoreAppResponse
{
    /**
     * Null when the key is absent, so callers must check before iterating.
     */
    @SerializedName("MoreApps")
    private List<MoreAppsItem> moreApps;

    @SerializedName("success")
    private String success;

    public void setMoreApps(List<MoreAppsItem> moreApps)
    {
        this.moreApps = moreApps;
    }

    public List<MoreAppsItem> getMoreApps()
    {
        return moreApps;
    }

    public void setSuccess(String success)
    {
        this.success = success;
    }

    public String getSuccess()
    {
        return success;
    }

    @Override
    public String toString()
    {
        return
                "MoreAppResponse{" +
                        "moreApps = '" + moreApps + '\'' +
                        ",success = '" + success + '\'' +
                        "}";
    }
}
