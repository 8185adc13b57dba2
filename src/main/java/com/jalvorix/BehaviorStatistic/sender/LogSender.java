/*
 * Packs stored log files into zip archives and uploads them. send drops empty gz files, zips the
 * rest, posts the archive through uploadFiles and then prunes archives and gz files older than
 * three days. manualSend zips the app's log folder and sends it through uploadFile. Each upload
 * path logs its outcome and tells the optional handler through onReportStart and onReportEnd.
 * uploadFile deletes its archive on every outcome, while uploadFiles deletes the archive on
 * failure and the source gz files on success, so gz files from a failed upload go out again with
 * the next send.
 */
package com.jalvorix.BehaviorStatistic.sender;

import android.util.Log;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.HttpClient;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.DateUtils;
import cn.ab.xz.util.Md5Utils;
import cn.ab.xz.util.ResultCallback2;
import cn.ab.xz.util.ZipUtils;

import com.jalvorix.BehaviorStatistic.LantavoLogContext;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.bean.StatusInfo;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import net.lingala.zip4j.exception.ZipException;

public class LogSender {


	/**
	 * 上传文件
	 * */
	private static void uploadFile(String token, String api, final String level,final File file, final LogSenderHandler2 handler) {
		if (handler != null) {
			handler.onReportStart();
		}
		InputBean inputBean = new InputBean();
		inputBean.addHeader("Token", token);
		inputBean.putQueryParam("fileCheck",Md5Utils.md5OfFile(file));
		HttpClient.uploadFile(api, inputBean, level, file, StatusInfo.class, new ResultCallback2<StatusInfo>() {

			@Override
			public void onClientException(ClientException e) {
				file.delete();

				LogUtil.debug("LogSenderTest",level+":日志手动上传失败"+ e.getErrorCode()+"ClientException");
                if (handler != null) {
                    handler.onReportEnd(false);
                }

			}

			@Override
			public void onConnectionException(ConnectionException e) {
				 file.delete();
				LogUtil.debug("LogSenderTest",level+":日志手动上传失败"+ e.getErrorCode()+"onConnectionException");
                if (handler != null) {
                    handler.onReportEnd(false);
                }
			}

			@Override
			public void onOtherException(OtherException e) {
				LogUtil.debug("LogSenderTest",level+":日志手动上传失败"+ e.getErrorCode()+"OtherException");

				file.delete();
				if (handler != null) {
					handler.onReportEnd(false);
				}
			}

			@Override
			public void onServerException(ServerException e) {
				file.delete();
				LogUtil.debug("LogSenderTest",level+":日志手动上传失败"+ e.getErrorCode()+"ServerException");
                if (handler != null) {
                    handler.onReportEnd(false);
                }
			}

			@Override
			public void onSuccess(StatusInfo result) {
				LogUtil.debug("LogSenderTest",level+":日志手动上传成功");
				file.delete();
				// The file is already deleted before this check. True is reported only when the
				// reply carries a status with code 20000, and any other reply counts as failure.
				if (result != null && result.getStatus() != null && result.getStatus().getCode() == 20000) {
                    if (handler != null) {
                        handler.onReportEnd(true);
                    }
                } else {
                    if (handler != null) {
                        handler.onReportEnd(false);
                    }
                }
			}
		});


	}
	private static void uploadFiles(final String userId,String token, String api, final String level, final File file,final File[] files, final LogSenderHandler2 handler) {
		if (handler != null) {
			handler.onReportStart();
		}
		InputBean inputBean = new InputBean();
		// The zip is sent under a parameter named by level, which is the tag passed from send.
		inputBean.putQueryParam(level, file);
		inputBean.putQueryParam("fileCheck",Md5Utils.md5OfFile(file));
		inputBean.addHeader("Token", token);
		// The start of each upload is recorded before the request is made: in the operation log,
		// and in the info-collection log as a LogUpload event with file name, size in bytes and
		// user ID.
		LantavoLogContext.getOperationLogger().log("开始上传日志：it＝＝"+Thread.currentThread().getId());
		LinkedHashMap<String,Object> maps = new LinkedHashMap<String, Object>();
		maps.put("file",file.getName());
		maps.put("fileLength",file.length());//bytes
		maps.put("userId",userId);
		LantavoLogContext.getInfoCollectionLogger().log("","LogUpload",maps);
		HttpClient.post(api, inputBean, StatusInfo.class, new ResultCallback2<StatusInfo>() {

			@Override
			public void onClientException(ClientException e) {
				// Every failure callback does the same three things: log the error code and
				// exception class through getExceptionInfo, remove the zip, and report false.
				LantavoLogContext.getOperationLogger().log(getExceptionInfo(userId,level,""+e.getErrorCode(),e.getClass().getSimpleName(),file));
				LogUtil.debug("LogSenderTest",level+":日志上传失败"+file+ e.getErrorCode()+"ClientException");
				// On failure only the zip is deleted. The gz files stay, so a later send includes
				// them again.
				file.delete();
				if (handler != null) {
					handler.onReportEnd(false);
				}

			}

			@Override
			public void onConnectionException(ConnectionException e) {
				LantavoLogContext.getOperationLogger().log(getExceptionInfo(userId,level,""+e.getErrorCode(),e.getClass().getSimpleName(),file));
				LogUtil.debug("LogSenderTest",level+":日志上传失败"+file.getName()+ e.getErrorCode()+"onConnectionException");
				file.delete();
				if (handler != null) {
					handler.onReportEnd(false);
				}
			}

			@Override
			public void onOtherException(OtherException e) {
				LantavoLogContext.getOperationLogger().log(getExceptionInfo(userId,level,""+e.getErrorCode(),e.getClass().getSimpleName(),file));
				LogUtil.debug("LogSenderTest",level+":日志上传失败"+file+ e.getErrorCode()+"OtherException");

				file.delete();
				if (handler != null) {
					handler.onReportEnd(false);
				}
			}

			@Override
			public void onServerException(ServerException e) {
				LantavoLogContext.getOperationLogger().log(getExceptionInfo(userId,level,""+e.getErrorCode(),e.getClass().getSimpleName(),file));
				LogUtil.debug("LogSenderTest",level+":日志上传失败"+file+ e.getErrorCode()+"ServerException");
				file.delete();
				if (handler != null) {
					handler.onReportEnd(false);
				}
			}

			@Override
			public void onSuccess(StatusInfo result) {
				LogUtil.debug("LogSenderTest",level+":日志上传成功:");
				String fileNames = "";
				// Collects the names of the gz sources joined with "|", e.g. "a.gz|b.gz|",
				// deleting each one. The zip itself is not deleted here.
				if(files !=null && files.length!=0){
					for(File file:files)
					{
						 fileNames = fileNames+file.getName()+"|";
						file.delete();
					}
				}
				if (handler != null) {
					handler.onReportEnd(true);
				}
				// Produces e.g.
				// "eventId:UploadLogOperation,message:info日志上传成功,userId:u,fileName:z.zip,fileLength:2048,files:a.gz|".
				String infoMsg = "eventId:UploadLogOperation,message:"+level+"日志上传成功,"+getFileInfo(userId,file)+",files:"+fileNames;
				LantavoLogContext.getOperationLogger().log(infoMsg);
				LinkedHashMap<String,Object> maps = new LinkedHashMap<String, Object>();
				maps.put("file",file.getName());
				maps.put("fileLength",file.length());//bytes
				maps.put("userId",userId);
				LantavoLogContext.getInfoCollectionLogger().log("","LogUploadSuccess",maps);
			}
		});


	}

	/**
	 * 删除3天之前的所有打底日志
	 * @param name
	 * @param file
	 */
	private static void deleteExpiredLogs(String name,File file){
		try {
			if (file!=null && !file.isFile() && file.exists()) {
				File[] files = file.listFiles();

				for (File f : files) {
					String fname = null;
					if (f.isFile()) {
						fname = f.getName();
						// The date is the text after the first "<name>-" with the last four
						// characters (".zip") cut off, parsed as yyyy-MM-dd-HH-mm-ss-SSSZ. A name
						// that fails to parse throws, and because the catch sits outside the loop,
						// every remaining file is then skipped.
						String fnamedate = fname.substring(fname.indexOf(name+"-") + ((name+"-").length()),fname.length() - 4);
						Date formatDate = DateUtils.parseOrThrow(fnamedate, "yyyy-MM-dd-HH-mm-ss-SSSZ");
						Calendar cal = Calendar.getInstance();
						cal.setTime(new Date());
						// The cutoff is now minus three calendar days, and files with an earlier
						// timestamp are deleted.
						cal.add(Calendar.DAY_OF_YEAR, -3);
						Date before3dayDate = cal.getTime();
						if (formatDate.before(before3dayDate)) {
							f.delete();
						}
					}
				}//--end for
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 删除3天之前的所有打底gz日志
	 * @param name
	 * @param file
	 */
	private static void deleteExpiredGzLogs(String name,File file){
		try {
			if (file!=null && !file.isFile() && file.exists()) {
				File[] files = file.listFiles();

				// Unlike deleteExpiredLogs, every entry is parsed here, not only regular files.
				for (File f : files) {
					String fname = null;
					fname = f.getName();
					// Takes the 13 characters after the first '-', which is exactly the length of
					// yyyy-MM-dd-HH (4+1+2+1+2+1+2). A shorter name makes substring throw, and the
					// catch then ends the loop.
					String fnamedate = fname.substring(fname.indexOf("-")+1, fname.indexOf("-")+14);
					Log.d("parseTest",fnamedate);
					Date formatDate = DateUtils.parseOrThrow(fnamedate, "yyyy-MM-dd-HH");
					Calendar cal = Calendar.getInstance();
					cal.setTime(new Date());
					cal.add(Calendar.DAY_OF_YEAR, -3);
					Date before3dayDate = cal.getTime();
					if (formatDate.before(before3dayDate)) {
						f.delete();
					}
				}//--end for
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Produces e.g.
	 * "eventId:UploadLogOperation,message:info日志上传失败,errorCode:500,exceptionName:ServerException,userId:u,fileName:z.zip,fileLength:2048".
	 */
	public static String getExceptionInfo(String userId,String level,String errorCode,String exceptionName,File file){
		return "eventId:UploadLogOperation,message:"+level+"日志上传失败,errorCode:"+errorCode+",exceptionName:"+exceptionName+","+getFileInfo(userId,file);
	}
	public static String getFileInfo(String userId,File file){
		return "userId:"+userId+",fileName:"+file.getName()+",fileLength:"+file.length();
	}

	public	static void	manualSend(String token , String userId , LogSenderHandler2 listener){

		// The archive goes under a fixed app data directory and is named
		// "feedback-<userId>-<timestamp>.zip", with underscores in the timestamp.
		String zippath = "/data/data/com.jalvorix.mobao.android305/" + "/zip/" + "feedback" + "-" + userId + "-" + DateUtils.format(new Date(), "yyyy_MM_dd_HH_mm_ss_SSS") + ".zip";
		File zipfile = new File(zippath);

		File file = new File("/data/data/com.jalvorix.mobao.android305/log/");
		try {
			// If zipping fails, the method returns before uploadFile, so the listener gets neither
			// onReportStart nor onReportEnd.
			ZipUtils.zipFile(zipfile, file);
		} catch (Exception e) {
			e.printStackTrace();
			return ;
		}
		String api = ApiUrls.Endpoints.getUploadFeedbackUrl();
		// "feedbackLog" is used only as the level passed to uploadFile.
		uploadFile(token,api,"feedbackLog",zipfile,listener);

	}
	/**
	 *
	 * @param userId 用户ID
	 * @param logBasePathDir 上传日志的目录
	 * @param api    上传日志使用的url
	 * @param levelPrefix 上传日志目录下的不同的日志等级
	 * @param tag	上传日志的标示
     */

	public static void send(String userId,String token, String logBasePathDir, String api, final String levelPrefix, final String tag ,final LogSenderHandler2 handler) throws FileNotFoundException, ZipException {
		LogUtil.debug("LogSenderTest",levelPrefix+":请求上传日志接口"+",开始上传日志。");
		if (handler != null) {
			handler.onReportStart();
		}

		File gzdir = new File(logBasePathDir + "/gz/");
		// FileNotFoundException is thrown after onReportStart has already fired, and onReportEnd
		// is not called on this path.
		if(!gzdir.exists()) {
			LogUtil.debug("LogSenderTest",levelPrefix+":日志开始上传失败"+"Gz文件夹不存在");
			throw new FileNotFoundException();
		}

		// The name is levelPrefix followed directly by the yyyy-MM-dd-HH-mm-ss-SSSZ time.
		String zippath = logBasePathDir + "/zip/" + levelPrefix + DateUtils.format(new Date(), "yyyy-MM-dd-HH-mm-ss-SSSZ") + ".zip";
		File zipfile = new File(zippath);
		File[] files = gzdir.listFiles();
		//先删除0字节的gz文件
		if(files != null){
			for (File f : files) {
				if (f.length() == 0)
					f.delete();
			}
		}

        /* 将gz压缩成一个zip文件 */
		ZipUtils.zipFilesToPath(zippath,files);
		LogUtil.debug("LogSenderTest",levelPrefix+":日志开始上传"+" 压缩成zip成功");

		/* 上传zip文件 */
		uploadFiles(userId,token,api,tag,zipfile,files,handler);
        /* 删除三天之前的所有级别日志 */
		deleteExpiredLogs(levelPrefix, zipfile.getParentFile());
        /* 删除三天之前的gz日志 */
		deleteExpiredGzLogs(levelPrefix, gzdir);

	}


}
