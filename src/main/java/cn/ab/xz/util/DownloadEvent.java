package cn.ab.xz.util;

/**
 * One progress step of the update download: percent done and the file's URL or name.
 */
public class DownloadEvent {
    public final int progress;
    public final String fileName;

    public DownloadEvent(int progress, String fileName) {
        this.progress = progress;
        this.fileName = fileName;
    }
}
