/*
 * Shrinks image files for upload. Each one is decoded at half width and height and re-encoded as
 * JPEG into a zjms folder on external storage. Both setBitmapCompression overloads walk a list of
 * paths, pass through any file of 150 KB or less untouched, and hand larger ones to saveBitmap.
 * The GPS overload also stamps a red watermark of the GPS text and the current time on files
 * modified in the last two minutes. Output paths come back in input order; an input whose save
 * throws IOException is left out, so the result can be shorter than the input.
 */
package com.zenlanor.abeachpatrolassistant.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FileCompressionUtils {

    /**
     * A file counts as a fresh photo when its last-modified time is under 120,000 ms old. For
     * example, one written 90 s ago (90,000 ms) is watermarked, while one written 3 min ago is
     * only compressed.
     */
    @SuppressLint("SimpleDateFormat")
    public static List<String> setBitmapCompression(List<String> url,String GPS) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 decodes every second pixel in each direction, so a 4000 x 3000 photo
        // becomes 2000 x 1500, a quarter of the pixels.
        options.inSampleSize = 2;
        List<String> newUrls = new ArrayList<>();
        if (url != null) {
            for (int i = 0; i < url.size(); i++) {
                String s = url.get(i);
                File Tempfile = new File(s);
                long fileLastModified = FileUtils.getFileLastModified(Tempfile);
                long currentTimeMillis = System.currentTimeMillis();
                WLog.e("当前时间"+TimeUtils.millis2String(currentTimeMillis,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzzz"))+
                        "文件时间"+TimeUtils.millis2String(fileLastModified,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzzz"))+
                        "相差时间"+(currentTimeMillis-FileUtils.getFileLastModified(Tempfile))+"毫秒");
                /**
                 * 此处时间取决于当前系统时间，如果系统设置不正确，会影响拍照与相册选择的结果
                 */
                if (currentTimeMillis-fileLastModified <120*1000) {
                    WLog.e("为拍摄照片");
                    // Integer division sets the cut-off: a file of 154,623 bytes gives 150 and
                    // keeps its original path, while 154,624 bytes gives 151 and is re-encoded.
                    if (Tempfile.length() / 1024 > 150) {

                        try {

                            Bitmap bitmap = BitmapFactory.decodeFile(s, options);
                            // The watermark text is the GPS string, a line break, then the current
                            // time, drawn at size 30 from the top-left corner of the decoded
                            // bitmap.
                            Bitmap mBitmap = ImageUtils.addTextWatermark(bitmap, GPS + "\r\n"+
                                            TimeUtils.millis2String(currentTimeMillis,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzzz"))
                                , 30, Color.RED, 0f, 0f);
                            WLog.e("进入水印"+mBitmap.getWidth()+"------"+mBitmap.getHeight());
                            // The output name starts with the source folder's hash, so inputs with
                            // the same name from different folders keep apart in the zjms folder.
                            File newUrlFile = saveBitmap(mBitmap,Integer.toHexString(Tempfile.getParent().hashCode())+"_"+Tempfile.getName());
                            Logger.e("压缩前"+Tempfile.length()+Tempfile.getAbsolutePath()+"-----压缩后"+newUrlFile.length()+newUrlFile.getAbsolutePath());
                            newUrls.add(newUrlFile.getAbsolutePath());



                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else {
                        newUrls.add(s);
                    }
                } else {
                    if (Tempfile.length() / 1024 > 150) {
                        Logger.e("为相册选择");
                        Bitmap bitmap = BitmapFactory.decodeFile(s, options);
                        try {
                            File newUrlFile = saveBitmap(bitmap, Integer.toHexString(Tempfile.getParent().hashCode())+"_"+Tempfile.getName());
                            Logger.e("压缩前"+Tempfile.length()+Tempfile.getAbsolutePath()+"-----压缩后"+newUrlFile.length()+newUrlFile.getAbsolutePath());

                            newUrls.add(newUrlFile.getAbsolutePath());

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }else {
                        newUrls.add(s);
                    }
                }


            }
        }
        return  newUrls;
    }

    /**
     * Uses the same size rule and output folder as the GPS overload, but with no age check and no
     * watermark, so every file over 150 KB is re-encoded.
     */
    @SuppressLint("SimpleDateFormat")
    public static List<String> setBitmapCompression(List<String> url) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        List<String> newUrls = new ArrayList<>();
        if (url != null) {
            for (int i = 0; i < url.size(); i++) {
                String s = url.get(i);
                File Tempfile = new File(s);
                WLog.e("为拍摄照片");

                if (Tempfile.length() / 1024 > 150) {
                        Bitmap bitmap = BitmapFactory.decodeFile(s, options);
                        try {
                            File newUrlFile = saveBitmap(bitmap, Integer.toHexString(Tempfile.getParent().hashCode())+"_"+Tempfile.getName());
                            Logger.e("压缩前"+Tempfile.length()+Tempfile.getAbsolutePath()+"-----压缩后"+newUrlFile.length()+newUrlFile.getAbsolutePath());

                            newUrls.add(newUrlFile.getAbsolutePath());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                }else {
                    newUrls.add(s);
                }

            }
        }
        return  newUrls;
    }
    /**
     * Writes the JPEG at quality 65 under the external storage root's zjms folder with the given
     * name. An existing entry of that name is deleted first, and a failed compress is raised as
     * IOException so the callers skip that input.
     */
    public static File saveBitmap(Bitmap bitmap,String bitName) throws IOException {
        File file=new File(getSDPath()+"/zjms/"+bitName);
        file.mkdirs();
        WLog.e("第2次压缩"+file.getAbsolutePath()+file.length());
        if(file.exists()){
            file.delete();
        }
        // try-with-resources closes the stream on both the success and the failure path before the
        // exception is rethrown.
        try (FileOutputStream out=new FileOutputStream(file)) {
            if(bitmap.compress(Bitmap.CompressFormat.JPEG, 65, out))
            {
                out.flush();
            } else {
                throw new IOException("not written: " + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return file;
    }
    /**
     * Behaves like saveBitmap except that the JPEG is written at quality 100 instead of 65, giving
     * larger files.
     */
    public static File saveBitmap100(Bitmap bitmap,String bitName) throws IOException {
        File file=new File(getSDPath()+"/zjms/"+bitName);
        file.mkdirs();
        WLog.e(getSDPath()+"/card/"+bitName);
        if(file.exists()){
            file.delete();
        }
        try (FileOutputStream out=new FileOutputStream(file)) {
            if(bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out))
            {
                out.flush();
            } else {
                throw new IOException("not written: " + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return file;
    }
    /**
     * 获取SD path
     */
    public static  String getSDPath(){
        File sdDir = null;
        // The external storage root is returned only when its state is MEDIA_MOUNTED; in any other
        // state the method returns null.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if(sdCardExist)
        {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
        }
        return sdDir != null ? sdDir.toString() : null;
    }
}
