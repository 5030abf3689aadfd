/*
 * Plain Gson model with three string fields, each filled from the JSON key of the same name and
 * exposed through a getter and a setter; toString prints all three.
 */
package com.jaltenor.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "MoreApps" list in Ads_Apps.json.
 */
public class MoreAppsItem
{
    /**
     * A key missing from the JSON leaves its field null. Gson fills the fields directly, not
     * through the setters.
     */
    @SerializedName("appName")
    private String appName;

    @SerializedName("appIcon")
    private String appIcon;

    @SerializedName("appLink")
    private String appLink;

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public String getAppName()
    {
        return appName;
    }

    public void setAppIcon(String appIcon)
    {
        this.appIcon = appIcon;
    }

    public String getAppIcon()
    {
        return appIcon;
    }

    public void setAppLink(String appLink)
    {
        this.appLink = appLink;
    }

    public String getAppLink()
    {
        return appLink;
    }

    @Override
    public String toString()
    {
        return
                "MoreAppsItem{" +
                        "appName = '" + appName + '\'' +
                        ",appIcon = '" + appIcon + '\'' +
                        ",appLink = '" + appLink + '\'' +
                        "}";
    }
}
