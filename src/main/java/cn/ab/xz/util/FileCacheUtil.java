/*
 * Keeps small strings as encrypted text files inside an AndroidDogData directory. That directory
 * sits under external storage when the card is mounted and under the app's internal cache
 * otherwise. getSubDir adds a named folder such as dataFolder or cacheFolder. writeCache encrypts
 * with CryptoHelper before writing and readCache decrypts after reading, so the two must be used
 * as a pair. getExternalCacheDir and getExternalFile root a similar tree in the app's external
 * cache, and the delete helpers remove files and whole trees recursively.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileCacheUtil {
    /**
     * These are the subfolder names passed to getSubDir; DeviceInfoUtil keeps its ID files under
     * dataFolder.
     */
    public static String dataFolder = "data_mall";
    public static String cacheFolder = "cache_mall";
    public static String spectacularFolder = "spectacular_mall";
    public static String screenImageFolder = "screenImage";

    /**
     * Returns the AndroidDogData directory under external storage, creating it when missing and
     * replacing a plain file of that name with a directory.
     */
    private static File getExternalDir(Context context){
        File result = null;
        if (isSdCardMounted()){
            try{
                File external = Environment.getExternalStorageDirectory();
                result = new File(external.getAbsolutePath()+File.separator+"AndroidDogData");
                if (result == null){
                    result = null;
                }else{
                    if (result.exists()){
                        if (!result.isFile()){
                            //Sucess
                        }else{
                            result.delete();
                            // A failed mkdir or mkdirs returns null, not the fallback. Only an
                            // unmounted card or a thrown exception leads to getCacheDirFallback.
                            boolean mkdir = result.mkdir();
                            if (mkdir){
                                //Sucess
                            }else{
                                result = null;
                            }
                        }
                    }else{
                        boolean mkdirs = result.mkdirs();
                        if (mkdirs){
                            //Sucess
                        }else{
                            result = null;
                        }
                    }
                }
            }catch (Exception e){
                result = getCacheDirFallback(context);
            }
        }else{
            result = getCacheDirFallback(context);
        }
        return result;
    }

    /**
     * Follows the same creation steps, rooted at context.getCacheDir(). Any exception or failed
     * directory creation yields null.
     */
    private static File getCacheDirFallback(Context context) {
        File result = null;
        try{
            File external = context.getCacheDir();
            result = new File(external.getAbsolutePath()+File.separator+"AndroidDogData");
            if (result == null){
                result = null;
            }else{
                if (result.exists()){
                    if (!result.isFile()){
                        //Sucess
                    }else{
                        result.delete();
                        boolean mkdir = result.mkdir();
                        if (mkdir){
                            //Sucess
                        }else{
                            result = null;
                        }
                    }
                }else{
                    boolean mkdirs = result.mkdirs();
                    if (mkdirs){
                        //Sucess
                    }else{
                        result = null;
                    }
                }
            }
        }catch (Exception e){
            result = null;
        }
        return result;
    }


    /**
     * Returns null only when no base directory could be made. Otherwise it returns the subfolder
     * even if mkdir fails, after first deleting any plain file with that name.
     */
    public static File getSubDir(String dirName, Context context){
        File external = getExternalDir(context);
        if (external==null){
            return null;
        }
        File result = new File(external, dirName);
        if (result.exists()){
            if (!result.isFile()){
                //Sucess
            }else{
                result.delete();
            }
        }
        // mkdir returns false when the folder already exists, so its result is not used here.
        result.mkdir();
        return result;
    }

    public static String readCache(String subFolder,String fileName,Context context){
        String result = null;
        File file = new File(getSubDir(subFolder, context), fileName);
        // A missing file gives null without any attempt at decryption.
        if (file==null||(!file.isFile()||!file.exists())){
            return null;
        }
        try{
            InputStreamReader in = new InputStreamReader(new FileInputStream(file));
            BufferedReader reader = new BufferedReader(in);
            StringBuffer sb = new StringBuffer();
            String line;
            // readLine strips line breaks, so content spread over several lines is joined into one
            // string before decryption.
            while (null!=(line=reader.readLine())){
                sb.append(line);
            }
            in.close();
            reader.close();
            // Any read or decryption exception falls through to the catch and yields null.
            return CryptoHelper.getInstance().decrypt(sb.toString());
        }catch (Exception e){
            result = null;
        }
        return result;

    }

    public static void writeCache(String subFolder,String fileName,String word,Context context){
        File file = new File(getSubDir(subFolder, context), fileName);
        // FileOutputStream truncates the file, so each call replaces the whole file with the newly
        // encrypted text.
        String input = CryptoHelper.getInstance().encrypt(word);
        if (file==null)
            return;
        OutputStreamWriter os = null;
        try{
            // Write errors are swallowed, so a failed write shows up only later, as readCache
            // returning null or stale content.
            os = new OutputStreamWriter(new FileOutputStream(file));
            os.write(input);
        }catch (Exception e){

        }finally{
            if (os != null){
                try{
                    os.close();
                }catch (Exception e){

                }
            }
        }

    }

    public static String readFromCacheFolder(String fileName,Context context){
        return readCache(cacheFolder, fileName, context);
    }

    /**
     * Store in cache folder.
     *
     * @param fileName
     * 需要保存的文件
     * @param word
     * 内容
     */
    public static void writeToCacheFolder(String fileName,String word,Context context){
        writeCache(cacheFolder, fileName, word, context);
    }

    public static File getExternalCacheDir(Context context){
        File result = null;
        if (isSdCardMounted()){
            try{
                // If getExternalCacheDir returns null, getAbsolutePath throws, and the catch falls
                // back to the internal cache directory.
                File external = context.getExternalCacheDir();
                result = new File(external.getAbsolutePath()+File.separator+"AndroidDogData");
                if (result == null){
                    result = null;
                }else{
                    if (result.exists()){
                        if (!result.isFile()){
                            //Sucess
                        }else{
                            result.delete();
                            boolean mkdir = result.mkdir();
                            if (mkdir){
                                //Sucess
                            }else{
                                result = null;
                            }
                        }
                    }else{
                        boolean mkdirs = result.mkdirs();
                        if (mkdirs){
                            //Sucess
                        }else{
                            result = null;
                        }
                    }
                }
            }catch (Exception e){
                result = getCacheDirFallback(context);
            }
        }else{
            result = getCacheDirFallback(context);
        }
        return result;
    }

    /**
     * Keep in AndroidDogData folder in external cache storage
     */
    public static File getExternalFile(String fileName,Context context){
        File external = getExternalCacheDir(context);
        // Null here means neither the external nor the internal cache directory could be made. The
        // returned File itself is not created on disk.
        if (external == null){
            return null;
        }else{
            return new File(external, fileName);
        }
    }

    private static boolean isSdCardMounted()
    {
        // Only MEDIA_MOUNTED counts, so a read-only mount takes the internal fallback.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Works depth first: files and subdirectories are removed before the directory itself, because
     * File.delete fails on a non-empty directory.
     */
    public static void deleteDirectory(File file){
        if (file!=null&&file.exists()&&file.isDirectory()){
            File[] files = file.listFiles();
            for (int i=0;i<files.length;i++){
                if (files[i].isFile()){
                    deleteFile(files[i]);
                }else{
                    deleteDirectory(files[i]);
                }
            }
            file.delete();
        }
    }

    /**
     * Does nothing for directories or missing paths.
     */
    public static void deleteFile(File file){
        if (file!=null&&file.isFile()&&file.exists()){
            file.delete();
        }
    }

    /**
     * 获取数据目录
     */
    public static File getDataDir(Context context){
        return getSubDir(dataFolder,context);
    }

    /**
     * 获取文件缓存目录
     */
    public static File getCacheFolder(Context context){
        return getSubDir(cacheFolder, context);
    }
}
