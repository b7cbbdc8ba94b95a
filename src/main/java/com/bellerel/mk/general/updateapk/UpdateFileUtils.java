/*
 * Static file helpers used by the updater and other features. prepareApkFile and
 * createDownloadFile build paths under external storage and set the shared filePath and prepared
 * fields; UpdateService reads these, along with apkFile, after calling prepareApkFile. getFileSize
 * reads a file's byte count and formats it as B, KB, MB or GB. compressImageToFile decodes a
 * photo, downsampled and rotated per EXIF, and rewrites it as a JPEG under AppConfig.photoDir.
 */
package com.bellerel.mk.general.updateapk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Log;

import com.bellerel.mk.general.base.AppConfig;
import com.bellerel.mk.general.common.StringUtils;
import com.bellerel.mk.general.common.ToastUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class UpdateFileUtils {

	public static File updateDir = null;
	public static File apkFile = null;
	public static boolean prepared = false;
	public static String filePath;

	/**
	 * 准备apk下载目录及文件，会先清空旧的下载目录
	 * 
	 * @param filename apk文件名(不含扩展名)
	 */
	public static void prepareApkFile(String filename) {
		// Set before any file work and cleared only if createNewFile throws.
		prepared = true;

		updateDir = new File(Environment.getExternalStorageDirectory()
				+ "/MKUpdate/");
		filePath = updateDir + "/" + filename + ".apk";
		apkFile = new File(filePath);

		// The whole update directory is wiped on every call, so any earlier download is removed
		// before apkFile is recreated empty.
		deleteRecursively(updateDir);

		if (!updateDir.exists()) {
			updateDir.mkdirs();
		}

		if (!apkFile.exists()) {
			try {
				apkFile.createNewFile();
			} catch (IOException e) {
				prepared = false;
				e.printStackTrace();
			}
		}
	}

	/**
	 * 递归删除文件或文件夹及其下所有文件
	 * 
	 * @param file 要删除的文件或文件夹
	 */
	public static void deleteRecursively(File file) {

		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			File[] files = file.listFiles();

			// listFiles can return null on an I/O error; then, as with an empty directory, only
			// the directory itself is deleted.
			if (files == null || files.length == 0) {
				file.delete();
				return;
			}

			for (int i = 0; i < files.length; i++) {
				deleteRecursively(files[i]);
			}

			file.delete();
		}
	}

	/**
	 * 根据文件名在本地创建文件,如果已存在该文件就删除掉
	 * 
	 * @param filename 文件名
	 * @return 创建失败返回null
	 */
	public static File createDownloadFile(String filename) {
		File file = null;
		if (StringUtils.isEmpty(filename)) {
			return file;
		}
		prepared = true;
		File downloadDir = new File(Environment.getExternalStorageDirectory()
				+ "/MK_download");
		filePath = downloadDir + "/" + filename;
		File newFile = new File(filePath);

		if (!downloadDir.exists()) {
			downloadDir.mkdirs();
		}

		if (!newFile.exists()) {
			try {
				if (!newFile.getParentFile().exists()) {
					newFile.getParentFile().mkdirs();
				}
				newFile.createNewFile();
				file = newFile;
			} catch (IOException e) {
				prepared = false;
				e.printStackTrace();
			}
		} else {
			// An existing file is deleted and the same File is returned, so the caller gets a path
			// that does not exist yet instead of a fresh empty file.
			newFile.delete();
			file = newFile;
		}
		return file;
	}

	/**
	 * 返回下载的默认路径
	 * @return 默认下载目录
     */
	public static String getDownloadDir(){
		return Environment.getExternalStorageDirectory()+"/MK_download/bgm/";
	}


	/**
	 * 获取指定文件大小
	 * @param filePath 文件路径
	 * @param sizeType 获取大小的类型1为B、2为KB、3为MB、4为GB
     * @return 文件大小
     */
	public static float getFileSize(String filePath,int sizeType){
		File file=new File(filePath);
		long blockSize=0;
		try {
			blockSize=getFileBytes(file);
		} catch (Exception e) {
			e.printStackTrace();
			 Log.e("获取文件大小","获取失败!");
		}
		// On any error blockSize stays 0, so the result is 0.
		return formatSize(blockSize,sizeType);
	}

	/**
	 * 获取指定文件大小(字节B)
	 *
	 */
	private static long getFileBytes(File file) throws Exception
	{
		long size = 0;
		if (file.exists()) {
			FileInputStream fis = new FileInputStream(file);
			size = fis.available();
			fis.close();
		}
		else {
			// A missing file is created empty as a side effect and reported as size 0.
			file.createNewFile();
			Log.e("获取文件大小","文件不存在!");
		}
		return size;
	}

	/**
	 * 转换文件大小
	 * @param fileSize 文件字节大小
	 * @param sizeType 获取大小的类型1为B、2为KB、3为MB、4为GB
     * @return 转换后的大小
     */
	private static Float formatSize(long fileSize,int sizeType) {
		Float size = 0f;
		// Locale.US forces a dot as the decimal separator so that Float.valueOf can parse the
		// formatted text; for example, 1536 bytes with sizeType 2 formats to 1.50 and returns 1.5.
		DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		// Any sizeType outside 1 to 4 leaves size at 0.
		switch(sizeType){
			case 1:
				size=Float.valueOf(df.format((double) fileSize));
				break;
			case 2:
				size=Float.valueOf(df.format((double) fileSize / 1024));
				break;
			case 3:
				size=Float.valueOf(df.format((double) fileSize / (1024 * 1024)));
				break;
			case 4:
				size=Float.valueOf(df.format((double) fileSize / (1024 * 1024*1024)));
				break;
		}
		return size;
	}

	/**
	 * 压缩图片并保存为返回文件
	 * @param imagePath 图片路径
     * @return 保存后的文件，原文件不存在、不是图片或写入失败返回null
     */
	public static File compressImageToFile(String imagePath) {
		File saveFile=null;
		if (!new File(imagePath).exists()) {
			ToastUtil.showToast("文件不存在");
			return saveFile;
		}
		BufferedOutputStream out = null;
		File folder=new File(AppConfig.photoDir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		// The name is the current milliseconds plus the source's extension from its last dot, so
		// /a/b.png gives a name like 123456.png, and a path with no dot gets no extension. The
		// content written is JPEG in every case.
		String photoPath = folder.getAbsolutePath()+ "/" + System.currentTimeMillis()+(imagePath.lastIndexOf(".") < 0 ? "" : imagePath.substring(imagePath.lastIndexOf("."),imagePath.length()));
		saveFile=new File(photoPath);
		try {
			// The output file is opened before decoding, so a failed decode leaves an empty file,
			// which the finally block deletes.
			out = new BufferedOutputStream(new FileOutputStream(saveFile));
			Bitmap bitmap =decodeRotatedBitmap(imagePath);
			if (bitmap == null) {
				saveFile = null;
			} else {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			}
			out.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			saveFile = null;
		} catch (IOException e) {
			e.printStackTrace();
			saveFile = null;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				saveFile = null;
			}
			// Any failure, including a null bitmap or an error on close, removes the partial file,
			// so only a complete JPEG is kept.
			if (saveFile == null) {
				new File(photoPath).delete();
			}
		}
		return saveFile;
	}

	/**
	 * 通过设置inSampleSize获取Bitmap，但该方法生成的Bitmap可能会被旋转
	 * @param picPath 图片地址
	 * @return 采样后的Bitmap
	 * @throws IOException
     */
	public static Bitmap decodeSampledBitmap(String picPath) throws IOException {
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(picPath)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled in; the stream is
		// then closed and reopened for the real decode.
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int num = 0;
		// Finds the smallest shift that brings both sides to 2000 or less. For example, 4500x3000
		// needs num 2 (1125x750), so inSampleSize is 4.
		while (true) {
			if (options.outWidth >> num <= 2000 && options.outHeight >> num <= 2000) {
				break;
			}
			num++;
		}
		in = new BufferedInputStream(new FileInputStream(new File(picPath)));
		options.inSampleSize = (int) Math.pow(2.0D, num);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}

	/**
	 * Decodes the photo and rotates it according to its EXIF orientation
	 * @param picPath the path of the photo
	 * @return the rotated bitmap
	 * @throws IOException
     */
	public static Bitmap decodeRotatedBitmap(String picPath) throws IOException {
		Bitmap bitmap = decodeSampledBitmap(picPath);
		ExifInterface exif = new ExifInterface(picPath);
		// -1 is returned when the tag is absent. That value, and any orientation other than 90,
		// 180 or 270 (mirrored ones, for example), leaves the image unrotated.
		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
		int degree = 0;
		if (orientation == ExifInterface.ORIENTATION_ROTATE_90){
			degree = 90;
		} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180){
			degree = 180;
		} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270){
			degree = 270;
		}
		if ((degree != 0) && (bitmap != null)){
			Matrix matrix = new Matrix();
			matrix.setRotate(degree, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		return bitmap;
	}
}
