/*
 * Holds one category entry decoded by Gson, each JSON key bound by @SerializedName to a String
 * field. Because it is Serializable, it can pass through Java serialization, for example as an
 * Android Intent extra.
 */
package com.jaltenor.pojo.cate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategorieDataItem implements Serializable
{
    /**
     * Any key missing from the JSON leaves its field null.
     */
    @SerializedName("categoryType")
    private String categoryType;

    @SerializedName("categoryImage")
    private String categoryImage;

    @SerializedName("categoryImageThumb")
    private String categoryImageThumb;

    @SerializedName("fileName")
    private String fileName;

    /**
     * Kept as the server's string, e.g. "12"; counting or sorting needs Integer.parseInt, which
     * throws on null or non-digit text.
     */
    @SerializedName("downloadCounter")
    private String downloadCounter;

    /**
     * Also a string: compareTo puts "10" before "9", so numeric ordering needs parsing first.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("categoryName")
    private String categoryName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDownloadCounter() {
        return downloadCounter;
    }

    public void setDownloadCounter(String downloadCounter) {
        this.downloadCounter = downloadCounter;
    }

    public void setCategoryType(String categoryType){
        this.categoryType = categoryType;
    }

    public String getCategoryType(){
        return categoryType;
    }

    public void setCategoryImage(String categoryImage){
        this.categoryImage = categoryImage;
    }

    public String getCategoryImage(){
        return categoryImage;
    }

    public void setCategoryImageThumb(String categoryImageThumb){
        this.categoryImageThumb = categoryImageThumb;
    }

    public String getCategoryImageThumb(){
        return categoryImageThumb;
    }

    public void setId(String id){
        this.id = id;
    }

    public String getId(){
        return id;
    }

    public void setCategoryName(String categoryName){
        this.categoryName = categoryName;
    }

    public String getCategoryName(){
        return categoryName;
    }

    /**
     * Builds a readable dump with each value in single quotes; null fields print as 'null'.
     */
    @Override
    public String toString(){
        return
                "CategorieDataItem{" +
                        "categoryType = '" + categoryType + '\'' +
                        ",categoryImage = '" + categoryImage + '\'' +
                        ",categoryImageThumb = '" + categoryImageThumb + '\'' +
                        ",id = '" + id + '\'' +
                        ",categoryName = '" + categoryName + '\'' +
                        "}";
    }
}
