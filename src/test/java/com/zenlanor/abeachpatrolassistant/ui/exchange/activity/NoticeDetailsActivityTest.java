/*
 * Opens a notice's details screen with a logged-in user and checks its title, content and
 * attachment list. Downloading an attachment shows a progress dialog, saves the file under
 * external storage, reports the path in a toast and reveals an open button. The test also covers a
 * failed download leaving nothing to open, and a row rebound to another attachment hiding its open
 * button.
 */
package com.zenlanor.abeachpatrolassistant.ui.exchange.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.ui.exchange.ExchangeTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import beachserver.BeachServer;

import static com.zenlanor.abeachpatrolassistant.ui.exchange.ExchangeTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42: a notice shows its content and attachments; an attachment downloads and opens. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDetailsActivityTest {

    /**
     * Replaced before each test, so edits to its notices in one test do not reach another.
     */
    private BeachServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
    }

    /**
     * The notice id goes under the extra key "NotificationAnnouncementFragment" and the title
     * under "title"; the screen loads the notice from this id.
     */
    private NoticeDetailsActivity open(String noId, String title) {
        Intent intent = new Intent().putExtra("NotificationAnnouncementFragment", noId).putExtra("title", title);
        return Robolectric.buildActivity(NoticeDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheNoticeAndDownloadsAndOpensItsAttachment() throws Exception {
        NoticeDetailsActivity activity = open("n1", "关于加强汛期滩涂巡查的通知");
        // Waits for the single attachment of notice n1, then lays the list out so that row 0 has a
        // view to click.
        RecyclerView files = ExchangeTestSupport.rows((RecyclerView) activity.findViewById(R.id.notice_details_download_rv), 1);
        assertEquals("关于加强汛期滩涂巡查的通知", ((TextView) activity.findViewById(R.id.announcement_title)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.announcement_content)).getText().toString()
                .contains("汛期来临，请每日巡查责任滩涂"));
        assertEquals("汛期巡查要求.txt", ((TextView) row(files, 0, R.id.download_name)).getText().toString());

        row(files, 0, R.id.download_button).performClick();
        // The progress dialog must be the latest dialog right after the click, before the download
        // finishes.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        final View open = row(files, 0, R.id.download_button_open);
        // The open button turns visible only once the download has finished, so its visibility is
        // what the test waits for.
        JobTestSupport.waitFor(() -> open.getVisibility() == View.VISIBLE);

        // The saved path is the zjms folder under external storage plus the attachment's name, and
        // the toast must quote it in full.
        File saved = new File(Environment.getExternalStorageDirectory(), "zjms/汛期巡查要求.txt");
        assertEquals("下载完成,存储位置" + saved.getAbsolutePath(), JobTestSupport.toastText());
        assertEquals("汛期巡查要求：每日巡滩一次，问题当日上报。",
                new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // The progress dialog must already be closed once the open button shows.
        assertFalse(progress.isShowing());

        open.performClick();
        // Opening hands the file to another app as an ACTION_VIEW with a content: URI, typed
        // text/plain from its .txt name.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("text/plain", view.getType());
    }

    @Test
    public void aFailedDownloadClosesTheProgressAndOffersNothingToOpen() throws Exception {
        // Repoints the attachment at a file name that the server does not serve, so the download
        // fails.
        server.find("notices", "noId", "n1").getAsJsonArray("files").get(0).getAsJsonObject()
                .addProperty("url", server.baseUrl() + "files/missing.txt");
        NoticeDetailsActivity activity = open("n1", "关于加强汛期滩涂巡查的通知");
        RecyclerView files = ExchangeTestSupport.rows((RecyclerView) activity.findViewById(R.id.notice_details_download_rv), 1);

        row(files, 0, R.id.download_button).performClick();
        final Dialog progress = ShadowDialog.getLatestDialog();
        // The closing of the progress dialog is the only sign that the failed download has ended.
        JobTestSupport.waitFor(() -> !progress.isShowing());
        assertEquals(View.GONE, row(files, 0, R.id.download_button_open).getVisibility());
        // Nothing may be left at the save path after a failed download.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "zjms/汛期巡查要求.txt").exists());
    }

    @Test
    public void aDownloadedRowReusedForAnotherAttachmentOffersNothingToOpen() throws Exception {
        JsonArray attachments = server.find("notices", "noId", "n1").getAsJsonArray("files");
        // The second attachment is a copy of the first with only its name changed, so the two rows
        // differ by name alone.
        JsonObject other = attachments.get(0).getAsJsonObject().deepCopy();
        other.addProperty("name", "巡查记录表.txt");
        attachments.add(other);
        NoticeDetailsActivity activity = open("n1", "关于加强汛期滩涂巡查的通知");
        RecyclerView files = ExchangeTestSupport.rows((RecyclerView) activity.findViewById(R.id.notice_details_download_rv), 2);
        row(files, 0, R.id.download_button).performClick();
        final View open = row(files, 0, R.id.download_button_open);
        JobTestSupport.waitFor(() -> open.getVisibility() == View.VISIBLE);

        // as when the list, scrolled, reuses the row for the other attachment
        RecyclerView.ViewHolder reused = files.findViewHolderForAdapterPosition(0);
        // Binds position 1's data into the holder that just finished downloading position 0. Its
        // open button must hide, because that state belongs to the other attachment.
        files.getAdapter().bindViewHolder(reused, 1);
        assertEquals("巡查记录表.txt", ((TextView) reused.itemView.findViewById(R.id.download_name)).getText().toString());
        assertEquals(View.GONE, open.getVisibility());
    }
}
