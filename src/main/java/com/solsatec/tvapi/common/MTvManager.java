/*
 * Gives callers one facade for TV-box control: key injection, channel backup and restore, silent
 * APK install, uninstall and upgrade, input-source switching with a player launch, power-on and
 * standby settings, stream volume, and named integer settings. The key, channel, install and
 * uninstall calls first run startServiceIfDown, which asks the background service to start when
 * MTVService has no instance or no common interface, and then forward to the matching singleton
 * manager. Setting methods forward to MTVCommonManager and read or write integer values by key.
 * The remaining methods use Android's AudioManager, PackageManager, a content provider query and
 * explicit intents.
 */
package com.solsatec.tvapi.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.solsatec.android.tvapi.common.vo.TvOsType;
import com.solsatec.tvapi.common.enums.EnumOnPowerOnMode;
import com.solsatec.tvapi.common.enums.EnumPlayerMode;

import java.io.File;
import java.io.IOException;

public class MTvManager
{
	private final static String tag = "MTvManager";

	/**
	 * A start is requested when MTVService.getInstance returns null or its getTvCommon returns
	 * null; context.startService returns without waiting for the service to run, so the forwarded
	 * call that follows is not held back until it is ready.
	 */
	private void startServiceIfDown(Context context){
		try
		{
			MTVService mTvService = MTVService.getInstance();
			if(mTvService == null)
				startService(context);
			else if(mTvService.getTvCommon() == null)
				startService(context);
		}
		catch(Exception e)
		{
			// Any failure is only printed, and the caller goes on to its forwarded call.
			e.printStackTrace();
		}
	}
	private void startService(Context context){
		try
		{
			Intent intent = new Intent();
			// The explicit package and class set on the next line pick the target component, and
			// the action string is set on the intent as well.
			intent.setAction("com.solsatec.tvapi.commonService.TvService");
			intent.setClassName("com.solsatec.vgservice", "com.solsatec.tvapi.common.TvService");
			context.startService(intent);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/***
	 * 
	 * @param keyCode
	 */
	public  void injectInputKeyCode(Context context,int keyCode){
		startServiceIfDown(context);
		MInputManager.getInstance().injectInputKeyCode(keyCode);
	}
	
	/******
	 * 备份频道到指定文件
	 * @param FilePath 备份文件路径
	 * @return
	 */
	public   int backupTVChannels(Context context,String FilePath){
		startServiceIfDown(context);
		return MTVCommonManager.getInstance().backupTVChannels(FilePath);
	}
	
	public  int restoreTVChannels(Context context,String FilePath){
		startServiceIfDown(context);
		return MTVCommonManager.getInstance().restoreTVChannels(FilePath);
	}

	/******************************APK相关操作******************************/
	/***********
	 * 静默安装
	 */
	public  void silentInstall(Context context,String apkPath){
		startServiceIfDown(context);
		ApplicationManager.getInstance().installAPK(apkPath, false);
	}
	/***********
	 * 静默卸载软件
	 */
	public  void silentUninstall(Context context,String packagename){
		startServiceIfDown(context);
		ApplicationManager.getInstance().uninstallAPK(packagename, false);
	}

	/************
	 * 静默升级APK
	 */
	public void silentUpgrade(Context context,String apkPath,boolean reboot){
		// A missing file is reported to the user with a toast and nothing else happens.
		if(!new File(apkPath).exists()){
			Toast.makeText(context, "升级文件不存在！"+apkPath, Toast.LENGTH_SHORT).show();
			return;
		}
		// Parsing the archive yields the package name that InstallAPKActivity receives as an
		// extra; a file that cannot be parsed stops the upgrade here with only a log line.
		String packageName = getPackageNameByPath(context, apkPath);
		if(packageName == null){
			Log.i(tag, "upgrade 解析程序包出错");
			return;
		}
		Log.i(tag, "start upgrade");
		
		// The chmod is awaited before the install activity starts. Its failure is only printed, and
		// the install activity is started regardless.
		String[] args = {"chmod", "644", apkPath};
		ProcessBuilder processBuilder = new ProcessBuilder(args);
		try {
			processBuilder.start().waitFor();
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
		// The installer activity receives the path, the reboot flag and the parsed package name as
		// extras; FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an activity.
		ComponentName  comp=new ComponentName("com.solsatec.vgservice","com.solsatec.vgservice.InstallAPKActivity");
		 Intent  intent=new Intent("android.intent.action.MAIN");
		 intent.addCategory("android.intent.category.LAUNCHER");
		 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 intent.setComponent(comp);
		 intent.putExtra("apkUrl", apkPath);
		 intent.putExtra("restartFlag", reboot);
		 intent.putExtra("packageName",packageName );
		 context.startActivity(intent);
	}
	
	/**
	 * Returns null when getPackageArchiveInfo cannot parse the file; otherwise the package name
	 * comes from the archive's applicationInfo.
	 */
	private String getPackageNameByPath(Context context,String apkPath){
		PackageManager pm = context.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(apkPath,PackageManager.GET_ACTIVITIES);
		if(info != null){
			return info.applicationInfo.packageName;
		}
		return null;
	}
	
	/************************************TV Operation Start*********************************************************/
	/*********
	 * 打开视频播放器
	 * @param inputSrc 要播放的信号源
	 */
	public  boolean setInputSource(Context context,TvOsType.EnumInputSource inputSrc){
		// The source is switched before the storage check, so the storage source is applied too,
		// though no player starts and false is returned.
		MTVCommonManager.getInstance().setInputSource(inputSrc);
		try{
			if(inputSrc!=TvOsType.EnumInputSource.E_INPUT_SOURCE_STORAGE)
			{
				Intent intent=new Intent("com.solsatec.tvplayer.ui.intent.action.PlayerActivity");
				// The player receives the enum ordinal, not the enum, so reordering
				// EnumInputSource changes the number it gets.
				intent.putExtra("inputSource", inputSrc.ordinal());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}
			return false;
		}catch(Exception e){
			Toast.makeText(context, "can not open tv player!", Toast.LENGTH_LONG).show();
			return false;
		}
	}
	
	/*********
	 * 打开视频播放器
	 * @param inputSrc 要播放的信号源
	 * @param keyBack 传给播放器的keyBack参数
	 * @param keyOk   传给播放器的keyOK参数
	 */
	public  boolean setInputSource(Context context,TvOsType.EnumInputSource inputSrc, boolean keyBack, boolean keyOk){
		// Same flow as the two-argument overload, adding the keyBack and keyOK extras; note the
		// capitalised key name keyOK.
		MTVCommonManager.getInstance().setInputSource(inputSrc);
		try{
			if(inputSrc!=TvOsType.EnumInputSource.E_INPUT_SOURCE_STORAGE)
			{
				Intent intent=new Intent("com.solsatec.tvplayer.ui.intent.action.PlayerActivity");
				intent.putExtra("inputSource", inputSrc.ordinal());
				intent.putExtra("keyBack", keyBack);
				intent.putExtra("keyOK", keyOk);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}
			return false;
		}catch(Exception e){
			Toast.makeText(context, "can not open tv player!", Toast.LENGTH_LONG).show();
			return false;
		}
	}
	
	/**
	 * SIMPLE delegates to the two-argument overload; any other mode switches the source, opens a
	 * different settings activity with no storage check, and returns the switch result, with a
	 * failure to start that activity not caught here.
	 */
	public  boolean setInputSource(Context context,TvOsType.EnumInputSource inputSrc,EnumPlayerMode enumPlayerMode){
		if(enumPlayerMode == EnumPlayerMode.SIMPLE){
			return setInputSource(context, inputSrc);
		}else{
			boolean isSuccess = MTVCommonManager.getInstance().setInputSource(inputSrc);
			Intent intent=new Intent("mstar.tvsetting.ui.intent.action.RootActivity");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return isSuccess;
		}
	}

	/**
	 * The on or off state is sent as one of two command strings to setTvosCommonCommand, and any
	 * exception is only printed.
	 */
	public  void setAutoSleepOnOrOffStatus(boolean status){
		try{
			if(status)
				MTVCommonManager.getInstance().setTvosCommonCommand("SetAutoSleepOnStatus");
			else
				MTVCommonManager.getInstance().setTvosCommonCommand("SetAutoSleepOffStatus");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/***
	 * 设置开机交流电选择类型 
	 * @param mode
	 * @return
	 */
	public  boolean setTvPowerOnMode(EnumOnPowerOnMode mode){
		// The mode is sent as its ordinal, and getTvPowerOnMode maps the stored number back
		// through values(), so both directions depend on the enum's constant order.
		return MTVCommonManager.getInstance().setEnvironmentPowerMode(mode.ordinal());
	}
	
	/***
	 * 获取开机交流电选择类型 
	 * @return
	 */
	public  EnumOnPowerOnMode getTvPowerOnMode(){
		try
		{
			int mode = MTVCommonManager.getInstance().getEnvironmentPowerMode();
			// A stored value outside the enum range throws ArrayIndexOutOfBoundsException, caught
			// below; for example, if the enum had four constants, a stored 7 would give
			// E_ACON_POWERON_MAX.
			return EnumOnPowerOnMode.values()[mode];
		}
		catch(Exception e){
			e.printStackTrace();
			return EnumOnPowerOnMode.E_ACON_POWERON_MAX;
		}
	}
	
	public boolean setEnvironmentPowerOnDirect(){
		boolean resultBoole = false;
		try{
			// Returns false both when the call reports failure and when it throws.
			resultBoole = MTVCommonManager.getInstance().setEnvironmentPowerMode(EnumOnPowerOnMode.E_ACON_POWERON_DIRECT.ordinal());
		}catch(Exception e){
			e.printStackTrace();
		}
		return resultBoole;
	}
	
	public  void setFakeStandby(boolean isFakeStandby){
		// The flag is stored as the string true or false in persist.sys.fakestandby; Android keeps
		// persist-prefixed properties across reboots.
		if(isFakeStandby)
			MTVCommonManager.getInstance().setSystemProperties("persist.sys.fakestandby", "true");
		else
			MTVCommonManager.getInstance().setSystemProperties("persist.sys.fakestandby", "false");
	}
	
	/********
	 * 获取当前声音大小
	 * @param context
	 * @return
	 */
	public  int getCurrentVolume(Context context){
		AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		// Only the music stream is read, the same stream setVolume writes.
		return am.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	/*********
	 * 设置当前声音大小
	 * @param context
	 * @param volume
	 */
	public  void setVolume(Context context,int volume){
		AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		int max_volume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Only values strictly between 0 and the stream maximum are applied as given; the maximum
		// and above give one step below it.
		if(volume < max_volume && volume > 0){
			am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		}else if(volume >= max_volume){
			am.setStreamVolume(AudioManager.STREAM_MUSIC, max_volume-1, 0);
		}else {
			// Zero and negative values mute the stream; for example, with a maximum of 15, a
			// request of 20 becomes 14, 7 stays 7 and -3 becomes 0. Flag 0 sets the level without
			// showing the volume UI.
			am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		}
	}
	
	/**
	 * 设置酒店模式设置
	 * @param value  1为开启，0为关闭
	 * @return
	 */
	public boolean setHotelMode(Context context, int value){
		// Only a thrown exception gives false; the value is written as given, with no check that
		// it is 1 or 0.
		boolean result = true;
		
		try{
			MTVCommonManager.getInstance().updateDatabase_systemsetting("Hotelmode",value);
		}catch(Exception e){
			result =  false;
		}
		return result;
	}
	
	/**
	 * 打开或关闭酒店模式
	 * @return
	 */
	public boolean openHotelMode(Context context, boolean enable){
		// Maps the boolean to the same Hotelmode values 1 and 0, reporting false only when the
		// write throws.
		boolean result = true;
		
		try{
			if(enable){
				MTVCommonManager.getInstance().updateDatabase_systemsetting("Hotelmode",1);
			}else{
				MTVCommonManager.getInstance().updateDatabase_systemsetting("Hotelmode",0);
			}
		}catch(Exception e){
			result =  false;
		}
		return result;
	}
	
	/**
	 * 打开酒店模式
	 */
	public void openHotelMode(Context context){
			// Unlike the boolean overloads, this and closeHotelMode catch nothing, so a failing
			// write reaches the caller.
			MTVCommonManager.getInstance().updateDatabase_systemsetting("Hotelmode",1);
	}
	
	/**
	 * 关闭酒店模式
	 */
	public void closeHotelMode(Context context){
		MTVCommonManager.getInstance().updateDatabase_systemsetting("Hotelmode",0);
	}
	
	/**
	 * 获取酒店模式的开关状态
	 * @param context
	 * @return
	 */
	public int getHotelMode(Context context){
		// Returns the raw stored integer, 1 for on and 0 for off as written by the methods above.
		return MTVCommonManager.getInstance().getValueDatabase_systemsetting("Hotelmode");
	}

	/**
	 * 设置开机声音大小
	 * @param context
	 */
	public void setDefaultVolume(Context context,int volume){
		
		// Writes PoweronVol with no clamping and without touching Autoset, unlike
		// setPoweronVolume.
		MTVCommonManager.getInstance().updateDatabase_systemsetting("PoweronVol",volume);
	}
	
	/**
	 * 获取开机声音大小
	 * @param context
	 * @return
	 */
	public int getDefaultVolume(Context context){
		return MTVCommonManager.getInstance().getValueDatabase_systemsetting("PoweronVol");
	}
	/**
	 * 设置开机声音大小
	 * @param context
	 */
	public void setPoweronVolume(Context context,int volume){
		// The request is clamped to the stored Maxvol, read once for the check and again for the
		// assignment; for example, Maxvol 80 and a request of 95 stores 80. Values below zero pass
		// through unchanged.
		if(volume>getMaxVolume(context) )
			volume = getMaxVolume(context);
		// Autoset is forced to 1 first, so setting a power-on volume also turns power-on volume
		// adjustment on; the read skips the write when it is already 1.
		if(MTVCommonManager.getInstance().getValueDatabase_systemsetting("Autoset") != 1)
			MTVCommonManager.getInstance().updateDatabase_systemsetting("Autoset",1);
		MTVCommonManager.getInstance().updateDatabase_systemsetting("PoweronVol",volume);
	}
	
	/**
	 * Reads the same PoweronVol key as getDefaultVolume.
	 */
	public int getPoweronVolume(Context context){
		return MTVCommonManager.getInstance().getValueDatabase_systemsetting("PoweronVol");
	}

	/**
	 * 获取最大声音大小
	 * @param context
	 * @return
	 */
	public int getMaxVolume(Context context){
		
		return MTVCommonManager.getInstance().getValueDatabase_systemsetting("Maxvol");
	}

	/**
	 * 开机是否打开声音调节
	 * @param context
	 * @param isOpen
	 */
	public void isAutoset(Context context,boolean isOpen){
		if(isOpen)
			MTVCommonManager.getInstance().updateDatabase_systemsetting("Autoset",1);
		else
			MTVCommonManager.getInstance().updateDatabase_systemsetting("Autoset",0);
	}
	
	/**
	 * 设置最大声音大小
	 * @param context
	 * @param maxVolume
	 */
	public void setMaxVolume(Context context,int maxVolume){
		MTVCommonManager.getInstance().updateDatabase_systemsetting("Maxvol",maxVolume);
	}
	
	/**
	 * 获取上次输入源
	 * @param context
	 * @return
	 */
	public  int getCurrentInputSourceFromDataBase(Context context){
		// Reads the content provider directly rather than through MTVCommonManager; the loop keeps
		// the last row's enInputSourceType, and 0 is returned when the cursor is null or has no
		// rows.
		int currentInputSource = 0;
		Uri uri = Uri.parse("content://mstar.tv.usersetting/systemsetting");
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		if(cursor != null){
			while(cursor.moveToNext()){
				currentInputSource = cursor.getInt(cursor.getColumnIndex("enInputSourceType"));
			}
			cursor.close();
		}
		return currentInputSource;
	}
	/**
	 * 保存当前输入源
	 * @param context
	 */
	public  void saveCurrentInputSourceToDataBase(Context context,int inputsource){
		// Written through MTVCommonManager under the same column name the method above reads.
		MTVCommonManager.getInstance().updateDatabase_systemsetting("enInputSourceType",inputsource);
	}
	
	/**
	 * value is used as the setting key and status as the stored number, so this pair reaches any
	 * key the other methods use, such as Hotelmode or Maxvol.
	 */
	public void setProperty(Context context,String value,int status){
		MTVCommonManager.getInstance().updateDatabase_systemsetting(value,status);
	}
	
	public int getProperty(Context context,String value){
		return  MTVCommonManager.getInstance().getValueDatabase_systemsetting(value);
	}
	/************************************TV Operation End*********************************************************/
	
	
}
