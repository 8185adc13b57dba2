/*
 * Shows the text of an on-device log file in a TextView on creation, then starts a LogCopyThread
 * given this activity. Its File fields name a database file, a copy target under FileCacheUtil's
 * data dir, and a timestamped file in the cache directory, all resolved when the instance is
 * built. The static copy, copyDirectory and copyFile helpers form a recursive tree copy: copy
 * walks the top level, copyDirectory recurses into subdirectories, and copyFile moves the bytes of
 * each file.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.ab.xz.util.LogCopyThread;
import cn.ab.xz.util.FileCacheUtil;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

public class LogActivity extends Activity {
    private TextView tv;
    /**
     * Fields are initialized at construction from the application context, before onCreate runs.
     */
    public File dataDir = new File("/data/data/com.jalvorix.mobao.android305");
    public File dbFile = BaseApplication.getContext().getDatabasePath("smartlocker.db");
    public File copiedDbFile = new File(FileCacheUtil.getDataDir(BaseApplication.getContext()), "smartlocker.db");
    /**
     * Named from Date.toLocaleString at construction time, so each instance gets a new,
     * locale-dependent file name inside logCacheDir.
     */
    public File cacheLogFile = new File(logCacheDir().getAbsolutePath()
            + File.separator + (new Date()).toLocaleString());

    /**
     * Prefers the external cache and falls back to internal cache storage when getExternalCacheDir
     * returns null, as it does when external storage is unavailable.
     */
    private static File logCacheDir() {
        File dir = BaseApplication.getContext().getExternalCacheDir();
        return dir != null ? dir : BaseApplication.getContext().getCacheDir();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_activity);
        tv = (TextView) findViewById(R.id.log);
        loadLogText();

        LogCopyThread logCopyThread = new LogCopyThread(this);
        logCopyThread.start();
    }

    /**
     * Reads the fixed log file line by line into the TextView. Missing files leave the view
     * unchanged, and any exception is only printed.
     */
    private void loadLogText() {
        File file = new File("/data/data/com.jalvorix.mobao.android305/log/infocollection/infocollection_org.log");
        try {
            if (file.isFile() && file.exists()) { // 判断文件是否存在
                InputStreamReader read = new InputStreamReader(new FileInputStream(
                        file));
                BufferedReader bufferedReader = new BufferedReader(read);
                try {
                    String lineTxt = null;
                    StringBuffer sb = new StringBuffer();
                    // readLine strips line terminators and the lines are appended directly, so the
                    // displayed text has no line breaks.
                    while ((lineTxt = bufferedReader.readLine()) != null) {
                        sb.append(lineTxt);
                    }
                    tv.setText(sb.toString());
                } finally {
                    bufferedReader.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs from to be a readable directory, since the result of listFiles is indexed directly.
     * File names are appended to destDir without a separator, so destDir should end with one.
     */
    public static void copy(String from, String destDir) throws IOException {
        new File(destDir).mkdirs();
        File[] file = (new File(from)).listFiles();
        for (int i = 0; i < file.length; i++) {
            if (file[i].isFile()) {
                copyFile(file[i], new File(destDir + file[i].getName()));
            }
            if (file[i].isDirectory()) {
                // 复制目录
                String sourceDir = from + File.separator + file[i].getName();
                String targetDir = destDir + File.separator + file[i].getName();
                // Subdirectory paths are joined with File.separator on both sides and handed to
                // copyDirectory.
                copyDirectory(sourceDir, targetDir);
            }
        }
    }

    /**
     * 复制整个目录的内容
     * 
     * @param sourceDir 待复制的目录
     * @param destDir 目录复制到该处
     */
    public static void copyDirectory(String sourceDir, String destDir) throws IOException {
        // Recursive copy that joins paths with explicit separators. For example,
        // copyDirectory("/a", "/b") with /a/x/f creates /b/x and writes /b/x/f.
        new File(destDir).mkdirs();
        File[] file = (new File(sourceDir)).listFiles();
        for (int i = 0; i < file.length; i++) {
            if (file[i].isFile()) {
                // 复制文件
                String targetPath = new File(destDir).getAbsolutePath() + File.separator + file[i].getName();
                copyFile(file[i], new File(targetPath));
            }
            if (file[i].isDirectory()) {
                // 复制目录
                String childSourceDir = sourceDir + "/" + file[i].getName();
                String childDestDir = destDir + "/" + file[i].getName();
                copyDirectory(childSourceDir, childDestDir);
            }
        }
    }

    /**
     * Copies in 5 KB chunks and overwrites any existing target. The output is opened inside the
     * outer try, so the input is still closed if the target cannot be opened.
     */
    public static void copyFile(File sourceFile, File targetFile) throws IOException {
        // 新建文件输入流并对它进行缓冲
        FileInputStream input = new FileInputStream(sourceFile);
        BufferedInputStream inBuff = new BufferedInputStream(input);
        try {
            // 新建文件输出流并对它进行缓冲
            FileOutputStream output = new FileOutputStream(targetFile);
            BufferedOutputStream outBuff = new BufferedOutputStream(output);
            try {
                // 缓冲数组
                byte[] b = new byte[1024 * 5];
                int len;
                while ((len = inBuff.read(b)) != -1) {
                    outBuff.write(b, 0, len);
                }
                // 刷新此缓冲的输出流
                outBuff.flush();
            } finally {
                // 关闭流
                outBuff.close();
                output.close();
            }
        } finally {
            inBuff.close();
            input.close();
        }
    }
}
