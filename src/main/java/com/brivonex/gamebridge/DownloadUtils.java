/*
 * Opens an app by package name, or, when it is not installed, gets its APK and starts the system
 * installer, all from the constructor. The APK lives under the given name in the app's external
 * Downloads folder. An existing file there that opens as a zip is installed at once; otherwise
 * DownloadManager fetches it while a broadcast receiver waits for completion. pathstr carries the
 * file path from the constructor or downloadAPK to installAPK, and downloadId links the queued
 * request to the status check.
 */
package com.brivonex.gamebridge;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

public class DownloadUtils {
    private Context mContext;
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue, used by checkStatus to find this download among all completed ones.
     */
    private long downloadId;
    private String pathstr;
    private String name;

    public DownloadUtils(Context mContext, String url, String name, String packageName) {
        super();
        this.mContext = mContext;
        this.name = name;
        // An installed package is launched, and nothing is downloaded or installed.
        if(isAvilible(mContext,packageName)){
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
            mContext.startActivity(intent);
        }else{
            File target = getDownloadFile(name);
            // Null when the name escapes the downloads folder, as "../x.apk" does; the constructor
            // then does nothing.
            if (target == null) {
                return;
            }
            pathstr = target.getAbsolutePath();
            if(checkApk(pathstr)){
                installAPK(mContext);
            }else{
                Toast.makeText(mContext, "您还未安装该应用，正在帮您下载...", Toast.LENGTH_SHORT).show();
                downloadAPK(mContext,url,name);
            }
        }
    }

    /**
     * Resolves name inside the app-specific Downloads folder and returns null if the canonical
     * path lands outside it. Canonical paths resolve ".." and symlinks, so "sub/../a.apk" is
     * accepted while "../a.apk" is not. When getExternalFilesDir returns null, the check is made
     * against the canonical form of an empty path.
     */
    private File getDownloadFile(String name) {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(dir, name);
        try {
            String base = (dir != null ? dir : new File("")).getCanonicalPath();
            String path = file.getCanonicalPath();
            // The separator is appended before the prefix test, so a sibling such as /dir2/a.apk
            // is not taken as inside /dir. An empty name resolves to the folder itself and is
            // rejected too.
            if (path.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isAvilible(Context context, String packageName){
        final PackageManager packageManager = context.getPackageManager();
        // Matches the exact package name against every installed package. A null list counts as
        // not installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * An APK is a zip archive: a file whose archive does not open, such as one left by an
     * interrupted download, is not installable.
     */
    public boolean checkApk(String url) {
        // The argument is a file path; an empty path is not an APK.
        if (url.isEmpty()) {
            return false;
        }
        try {
            File myFile = new File(url);
            if (myFile.exists()) {
                // ZipFile throws for a truncated or non-zip file, and any exception, caught below,
                // yields false.
                new ZipFile(myFile).close();
                return true;
            }
        }catch (Exception ex){

        }
        return false;
    }

    private void downloadAPK(Context context, String url, String name) {
        File file = getDownloadFile(name);
        if (file == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The download is not allowed over roaming, and it shows a notification while it runs.
        request.setAllowedOverRoaming(false);
        // 下载时，通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(name);
        request.setDescription("下载中...");
        request.setVisibleInDownloadsUi(true);
        // 设置下载后文件存放的位置

        request.setDestinationUri(Uri.fromFile(file));
        // DownloadManager does not overwrite a file, such as a partial one left at this path
        file.delete();
        // Set again so that installAPK, called later from the receiver, reads the path of this
        // download.
        pathstr = file.getAbsolutePath();
        // 获取DownloadManager
        if (downloadManager == null) {
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        // 将下载请求加入下载队列，加入下载队列后会给该任务返回一个long型的id，
        // 通过该id可以取消任务，重启任务、获取下载的文件等等
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request);
        }
        // 注册广播接收者，监听下载状态
        mContext.registerReceiver(receiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Fires for every completed download on the device, not only this one, and ignores the intent.
     * checkStatus picks this download out by downloadId.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus(mContext);
        }
    };

    private void checkStatus(Context context) {
        DownloadManager.Query query = new DownloadManager.Query();
        // 通过下载的id查找
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // The receiver is unregistered once the download succeeded or failed; the cursor is
        // closed whatever the status.
        if (cursor.moveToFirst()) {
            // Paused, pending and running states need no action, because the receiver stays
            // registered for the next completion broadcast.
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // 下载暂停
                case DownloadManager.STATUS_PAUSED:
                    break;
                // 下载延迟
                case DownloadManager.STATUS_PENDING:
                    break;
                // 正在下载
                case DownloadManager.STATUS_RUNNING:
                    break;
                // 下载完成
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成安装APK
                    installAPK(context);
                    mContext.unregisterReceiver(receiver);
                    break;
                // 下载失败
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    mContext.unregisterReceiver(receiver);
                    break;
            }
        }
        cursor.close();
    }

    /**
     * 下载到本地后执行安装
     */
    private void installAPK(Context context) {
        // Makes the file readable by others (mode 644) before it is handed to the installer.
        setPermission(pathstr);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(pathstr);
            String authority = context.getPackageName() + ".fileprovider";
            Uri apkUri = FileProvider.getUriForFile(mContext, authority, file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            Uri fileUri = Uri.fromFile(new File(pathstr));
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        }
        // The FLAG_ACTIVITY_NEW_TASK set above lets the installer start even when mContext is not
        // an Activity.
        mContext.startActivity(intent);
    }

    private void setPermission(String absolutePath) {
        // chmod runs as a separate process whose outcome is not checked. Only a failure to start
        // it is printed.
        String[] command = new String[]{"chmod", "644", absolutePath};
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
