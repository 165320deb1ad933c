package com.tencent.msdk.myapp.autoupdate;

/**
 * Stand-in for Tencent MSDK's observer of the version update service.
 */
public abstract class WGSaveUpdateObserver {
	public abstract void OnCheckNeedUpdateInfo(long newApkSize, String newFeature, long patchSize, int status, String updateDownloadUrl, int updateMethod);

	public abstract void OnDownloadAppStateChanged(int nStateCode, int nErrCode, String errMsg);

	public abstract void OnDownloadAppProgressChanged(long receiveDataLen, long totalDataLen);

	public abstract void OnDownloadYYBStateChanged(String appName, int nStateCode, int nErrCode, String errMsg);

	public abstract void OnDownloadYYBProgressChanged(String appName, long receiveDataLen, long totalDataLen);
}
