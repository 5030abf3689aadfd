/*
 * Gson model of a category answer: an int status, a message and a list of CategorieDataItem read
 * from "data", with getters, setters and a toString that prints all three.
 */
package com.jaltenor.pojo.cate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped category list answer; status 1 carries data, status 0 means nothing was found.
 */
public class CategorieResponse
{
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * Null when the "data" key is absent or JSON null, which differs from an empty array.
     */
    @SerializedName("data")
    private List<CategorieDataItem> data;

    public void setStatus(int status)
    {
        this.status = status;
    }

    public int getStatus()
    {
        return status;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }

    public void setData(List<CategorieDataItem> data)
    {
        this.data = data;
    }

    public List<CategorieDataItem> getData()
    {
        return data;
    }

    @Override
    public String toString()
    {
        return
                "CategorieResponse{" +
                        "status = '" + status + '\'' +
                        ",message = '" + message + '\'' +
                        ",data = '" + data + '\'' +
                        "}";
    }
}
