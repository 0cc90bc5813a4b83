/*
 * Video record shared by the JSON API, the local table and the list UI. Gson fills it using the
 * serialized names on three fields; the other fields keep their own names. Beyond plain accessors,
 * it resolves a downloaded copy under the public Downloads folder from localLocation, and it
 * treats two videos as equal when their ids match.
 */
package com.obdetor.fearless.ghana.training.videos;

import android.os.Environment;

import com.google.gson.annotations.SerializedName;
import com.obdetor.fearless.ghana.util.StringUtils;

import timber.log.Timber;

import java.io.File;
import java.util.Date;

public class Video {
    private long id;
    /**
     * The server sends the title under fileName, so the JSON name differs from the field and
     * column name.
     */
    @SerializedName("fileName")
    private String title;
    @SerializedName("remoteFileLocation")
    private String remoteLocation;
    /**
     * Path joined under the Downloads folder to find the local copy; null or no text means no
     * local copy.
     */
    private String localLocation;
    @SerializedName("screenshotRemoteLocation")
    private String screenshotLocation;
    private String description;
    private Date createdAt;
    private double fileSize;
    private int downloadId;

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public String getLocalLocation() {
        return localLocation;
    }

    public void setLocalLocation(String localLocation) {
        this.localLocation = localLocation;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public double getFileSize() {
        return fileSize;
    }

    /**
     * Divides the stored size by 1024; for example, 2048 gives 2.0.
     */
    public double getFileSizeInMB() {
        return fileSize / 1024;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemoteLocation() {
        return remoteLocation;
    }

    public void setRemoteLocation(String remoteLocation) {
        this.remoteLocation = remoteLocation;
    }

    public String getScreenshotLocation() {
        return screenshotLocation;
    }

    public void setScreenshotLocation(String screenshotLocation) {
        this.screenshotLocation = screenshotLocation;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public File getDownloadedFile() {
        // Without text in localLocation there is no file to point at, so the method returns null.
        if (StringUtils.hasText(localLocation)) {
            return new File(getDownloadsFolder(), localLocation);
        }
        return null;
    }

    /**
     * Checks that the file really exists on storage; any exception while resolving or checking it
     * is logged and counts as not downloaded.
     */
    public boolean isDownloaded() {
        try {
            if (getDownloadedFile() != null) {
                return getDownloadedFile().exists();
            }
        } catch (Exception e) {
            Timber.d(e, "Unable to access downloaded file");
        }
        return false;
    }

    public static String getDownloadsFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests on id alone, so two copies of the same video with different fields are
        // equal.
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        final Video video = (Video) obj;
        return (id == video.id);
    }

    @Override
    public int hashCode() {
        // Long.valueOf(0).hashCode() is already 0, so both branches match equals, which compares
        // ids only.
        return id == 0 ? 0 : Long.valueOf(id).hashCode();
    }
}
