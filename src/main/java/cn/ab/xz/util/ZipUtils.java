/*
 * Builds deflate-compressed zip archives with zip4j, from either several sources or a single one.
 * Each call starts from a fresh destination: an existing file is deleted and any missing parent
 * directories are created before entries are added. zipFilesToPath checks the path and then
 * delegates to zipFiles. Bad arguments raise ZipException before anything on disk changes.
 */
package cn.ab.xz.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

/**
 * 文件压缩工具类
 */
public class ZipUtils {


    /**
     * 压缩文件或文件夹, 可添加多个文件和文件夹
     *
     * @param destZipFile 压缩后的文件
     * @param srcFiles    需要压缩的源文件
     */
    public static void zipFiles(File destZipFile, File... srcFiles) throws ZipException {
        // A null destination, null sources or an empty varargs array are rejected before any file
        // is touched.
        if (destZipFile == null || srcFiles == null || srcFiles.length <= 0) {
            throw new ZipException("destZipFile or srcFiles is null!");
        }

        if (destZipFile.exists()) {
            // Deleting the old file keeps entries from an earlier archive out of the new one; the
            // result of delete is not checked.
            destZipFile.delete();
        }

        File parentDir = destZipFile.getParentFile();

        if (parentDir != null && !parentDir.exists()) {
            // The result of mkdirs is not checked; if it fails, the later write reports the
            // problem.
            parentDir.mkdirs();
        }

        ArrayList<File> files = new ArrayList<>();

        // The varargs array is copied into an ArrayList because addFiles takes a list.
        Collections.addAll(files, srcFiles);


        ZipParameters zipParameters = new ZipParameters();
        // The same deflate method and normal level are used in zipFile.
        zipParameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE); // 压缩方式 (deflate)
        zipParameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL); // 压缩级别
        ZipFile zipArchive = new ZipFile(destZipFile);

        // Writing happens here, and zip4j failures come back as ZipException.
        zipArchive.addFiles(files, zipParameters);

    }


    /**
     * 压缩文件或文件夹, 可添加多个文件和文件夹
     *
     * @param destZipFilePath 压缩后的文件路径
     * @param srcFiles        需要压缩的源文件
     */
    public static void zipFilesToPath(String destZipFilePath, File... srcFiles) throws ZipException {
        // Unlike zipFiles, this also rejects an empty path string.
        if (destZipFilePath == null || "".equals(destZipFilePath) || srcFiles == null || srcFiles.length <= 0) {
            throw new ZipException("destZipFile or srcFiles is null!");
        }
        zipFiles(new File(destZipFilePath), srcFiles);

    }


    /**
     * 压缩文件或文件夹, 只添加一个文件
     *
     * @param destZipFile 压缩后的文件
     * @param srcFile     需要压缩的源文件
     */
    public static void zipFile(File destZipFile, File srcFile) throws ZipException {
        // Single-source variant with the same checks and destination preparation as zipFiles.
        if (destZipFile == null || srcFile == null) {
            throw new ZipException("destZipFile or srcFiles is null!");
        }

        if (destZipFile.exists()) {
            destZipFile.delete();
        }

        File parentDir = destZipFile.getParentFile();

        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }

        ZipParameters zipParameters = new ZipParameters();
        zipParameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE); // 压缩方式 (deflate)
        zipParameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL); // 压缩级别

        ZipFile zipArchive = new ZipFile(destZipFile);

        // The single file is added with addFile rather than through a list.
        zipArchive.addFile(srcFile, zipParameters);

    }

}
