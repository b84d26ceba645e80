/*
 * Plain mutable holder for one downloaded file: its name, parent folder, expected size, bytes
 * received so far and a done flag; toString prints every field for logging.
 */
package com.zenlanor.abeachpatrolassistant.network.download.info;

public class FileInfo {
    public String fileName;
    public String parentPath;
    public long fileTotalSize;
    public long fileCurrentSize;//文件当前下载进度
    public boolean done;//文件是否下载完成

    @Override
    public String toString() {
        return "FileInfo{" +
                "fileName='" + fileName + '\'' +
                ", parentPath='" + parentPath + '\'' +
                ", fileTotalSize=" + fileTotalSize +
                ", fileCurrentSize=" + fileCurrentSize +
                ", done=" + done +
                '}';
    }
}
