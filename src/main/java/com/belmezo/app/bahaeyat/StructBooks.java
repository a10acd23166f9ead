/*
 * Plain mutable record for one book. The adapters read its fields, and the download listeners
 * write downloadId and downloaded.
 */
package com.belmezo.app.bahaeyat;

public class StructBooks {
    public String bookName;
    public String authorName;
    public String downloadAddress;
    public int picCode;
    public int maxNumber;
    public long downloadId;
    public int downloaded;
    public String fileName;
}
