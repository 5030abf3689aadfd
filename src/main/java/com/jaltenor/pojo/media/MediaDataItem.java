/*
 * Carries one Gson-decoded media entry, combining server fields bound through @SerializedName with
 * three local fields the JSON need not supply. Counters and sizes stay strings while isLike and
 * isView are ints, and the class is Serializable so items can travel through Java serialization.
 */
package com.jaltenor.pojo.media;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaDataItem implements Serializable
{
    @SerializedName("fileName")
    private String fileName;

    /**
     * Primitive int: a missing or null key leaves 0, so an absent value cannot be told apart from
     * an explicit 0.
     */
    @SerializedName("isLike")
    private int isLike;

    @SerializedName("fileUrlThumb")
    private String fileUrlThumb;

    @SerializedName("fileStatus")
    private String fileStatus;

    @SerializedName("isView")
    private int isView;

    /**
     * A raw string such as "1200"; changing it locally needs parsing and writing the new text back
     * with setDownloadCounter.
     */
    @SerializedName("downloadCounter")
    private String downloadCounter;

    /**
     * fileUrl, fileUrlThumb and fileUrlImg are separate keys, and any of them stays null if the
     * response omits it.
     */
    @SerializedName("fileUrl")
    private String fileUrl;

    @SerializedName("id")
    private String id;

    @SerializedName("videoCaption")
    private String videoCaption;

    @SerializedName("quotesDescription")
    private String quotesDescription;

    @SerializedName("fileSize")
    private String fileSize;

    /**
     * View count as a string, e.g. "57"; it needs the same parsing as downloadCounter.
     */
    @SerializedName("viewCounter")
    private String viewCounter;


    @SerializedName("fileUrlImg")
    private String fileUrlImg;

    public String getQuotesDescription() {
        return quotesDescription;
    }

    public void setQuotesDescription(String quotesDescription) {
        this.quotesDescription = quotesDescription;
    }


    public String getFileUrlImg() {
        return fileUrlImg;
    }

    public void setFileUrlImg(String fileUrlImg) {
        this.fileUrlImg = fileUrlImg;
    }

    private int ads = 0;
    private int noAds = 1;

    public int getAds() {
        return ads;
    }

    public void setAds(int ads) {
        this.ads = ads;
    }

    public int getNoAds() {
        return noAds;
    }

    public void setNoAds(int noAds) {
        this.noAds = noAds;
    }

    public String getViewCounter() {
        return viewCounter;
    }

    public void setViewCounter(String viewCounter) {
        this.viewCounter = viewCounter;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getVideoCaption() {
        return videoCaption;
    }

    public void setVideoCaption(String videoCaption) {
        this.videoCaption = videoCaption;
    }

    public void setFileName(String fileName){
        this.fileName = fileName;
    }

    public String getFileName(){
        return fileName;
    }

    public void setIsLike(int isLike){
        this.isLike = isLike;
    }

    public int getIsLike(){
        return isLike;
    }

    public void setFileUrlThumb(String fileUrlThumb){
        this.fileUrlThumb = fileUrlThumb;
    }

    public String getFileUrlThumb(){
        return fileUrlThumb;
    }

    public void setFileStatus(String fileStatus){
        this.fileStatus = fileStatus;
    }

    public String getFileStatus(){
        return fileStatus;
    }

    public void setIsView(int isView){
        this.isView = isView;
    }

    public int getIsView(){
        return isView;
    }

    public void setDownloadCounter(String downloadCounter){
        this.downloadCounter = downloadCounter;
    }

    public String getDownloadCounter(){
        return downloadCounter;
    }

    public void setFileUrl(String fileUrl){
        this.fileUrl = fileUrl;
    }

    public String getFileUrl(){
        return fileUrl;
    }

    public void setId(String id){
        this.id = id;
    }

    public String getId(){
        return id;
    }

    /**
     * Starts false each time Gson builds the item unless the JSON carries a hasDownload key.
     */
    private boolean hasDownload=false;

    public boolean isHasDownload() {
        return hasDownload;
    }

    public void setHasDownload(boolean hasDownload) {
        this.hasDownload = hasDownload;
    }

    /**
     * Ints are quoted like the strings, so an item whose isLike is 1 prints isLike = '1'.
     */
    @Override
    public String toString()
    {
        return
                "MediaDataItem{" +
                        "fileName = '" + fileName + '\'' +
                        ",isLike = '" + isLike + '\'' +
                        ",fileUrlThumb = '" + fileUrlThumb + '\'' +
                        ",fileStatus = '" + fileStatus + '\'' +
                        ",isView = '" + isView + '\'' +
                        ",downloadCounter = '" + downloadCounter + '\'' +
                        ",fileUrl = '" + fileUrl + '\'' +
                        ",id = '" + id + '\'' +
                        ",videoCaption = '" + videoCaption + '\'' +
                        ",quotesDescription = '" + quotesDescription + '\'' +
                        ",fileSize = '" + fileSize + '\'' +
                        "}";
    }
}
