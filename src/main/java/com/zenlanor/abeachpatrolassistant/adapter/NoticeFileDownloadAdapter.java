/*
 * Binds a notice's attachments to list rows. Each row shows the attachment name, and its download
 * button starts a download into a "zjms" folder under the SD card path while a horizontal progress
 * dialog follows the byte counts reported by the listener. On success the dialog closes, a toast
 * gives the saved path, and the row's open button appears and opens the file through an intent. On
 * failure the dialog closes and the error is logged.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.z.andutil.util.SDCardUtils;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.NotDetail;
import com.zenlanor.abeachpatrolassistant.network.download.DownloadHelper;
import com.zenlanor.abeachpatrolassistant.network.download.listener.DownloadListener;
import com.zenlanor.abeachpatrolassistant.utils.OpenFeilUtils;
import com.zenlanor.abeachpatrolassistant.utils.WLog;

import java.io.File;
import java.util.List;

public class NoticeFileDownloadAdapter extends BaseQuickAdapter<NotDetail.ResultBean.FilesBean, BaseViewHolder> {

	private Context mContext;


	public NoticeFileDownloadAdapter(Activity activity, @Nullable List<NotDetail.ResultBean.FilesBean> data) {
		super(R.layout.item_notie_download_file, data);
		this.mContext = activity;
	}

	/**
	 * Keeps only the last path segment of the attachment name, so "docs/a.pdf" is saved as
	 * "a.pdf"; a null name stays null.
	 */
	private static String fileNameOf(String name) {
		return name == null ? null : new File(name).getName();
	}

	@Override
	protected void convert(BaseViewHolder helper, NotDetail.ResultBean.FilesBean item) {
		if (item != null) {
			TextView viewById = helper.getView(R.id.download_name);
			viewById.setText(item.getName());


			AppCompatButton download_button = helper.getView(R.id.download_button);
			final AppCompatButton open = helper.getView(R.id.download_button_open);
			// A reused row may still show the open button of another attachment.
			open.setVisibility(View.GONE);

			download_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = item.getUrl();
					// The folder name is joined straight onto the SD card path; no separator is
					// added here.
					String path = SDCardUtils.getSDCardPath() + "zjms";
					String name = fileNameOf(item.getName());

					final DownloadHelper downloadHelper = new DownloadHelper(url, path, name);


					// A new dialog is built on every click and starts at 10 of 100 before any
					// progress arrives. Because it is not cancelable, back presses do not close
					// it; only the callbacks or its cancel button do.
					final android.app.ProgressDialog progressBar = new android.app.ProgressDialog(mContext);
					progressBar.setTitle("下载附件");
					progressBar.setMessage("下载中，请稍候...");
					progressBar.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
					progressBar.setMax(100);
					progressBar.setProgress(10);
					progressBar.setCancelable(false);

					downloadHelper.downloadFile(new DownloadListener() {
						@Override
						public void update(long bytesRead, long contentLength) {
							// progress in percent; skipped while the total size is unknown
							if (contentLength > 0) {
								// Multiplying by 100L first keeps the math in long and avoids
								// truncation, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25.
								progressBar.setProgress((int) (100L * bytesRead / contentLength));
							}

						}


						@Override
						public void onSuccess(File file) {
							progressBar.cancel();
							ToastUtils.showLong("下载完成,存储位置" + file.getAbsolutePath());
							// The open button appears only after a successful download, and its
							// listener reuses that file's absolute path.
							open.setVisibility(View.VISIBLE);
							open.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent textFileIntent = OpenFeilUtils.getTextFileIntent(file.getAbsolutePath(), true);
									mContext.startActivity(textFileIntent);

								}
							});
						}


						@Override
						public void onFailure(Throwable t) {
							progressBar.cancel();
							WLog.e("----" + t.toString());

						}

					});

					// The button is added after the download has started, and the dialog is shown
					// last; cancelDownload stops only the helper created for this click.
					progressBar.setButton3("取消下载", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							downloadHelper.cancelDownload();
						}
					});

					progressBar.show();


				}
			});
		}

	}
}
