/*
 * Plain Gson model of a two-field answer, with a getter and a setter per field and a toString for
 * logging.
 */
package com.jaltenor.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped {"status":..,"message":..} answer of the like, view, download and registration
 * calls; status 1 means success.
 */
public class ServerResponse
{
    /**
     * A missing "status" key leaves the int at 0, which does not read as success.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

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

    @Override
    public String toString()
    {
        return
                "ServerResponse{" +
                        "status = '" + status + '\'' +
                        ",message = '" + message + '\'' +
                        "}";
    }
}
