package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import beachserver.BeachServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 (submitting and routing a found problem) and J13 (editing it first), and the no-photo rule. */
@RunWith(RobolectricTestRunner.class)
public class SubmitQuestionActivityTest {

    @After
    public void tearDown() {
        PatrolTestSupport.closeAll();
    }

    @Test
    public void handledByTheReporter() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        PatrolTestSupport.grantPermissions();
        String recordId = PatrolTestSupport.startRecord("u1", "b1");
        SubmitQuestionActivity submit = PatrolTestSupport.reportProblem(recordId, "东沙滩", "b1", "违禁渔具",
                "发现地笼网", PatrolTestSupport.photo("net.png"));

        PatrolTestSupport.submitThrough(submit, R.id.button_2);
        JobTestSupport.waitFor(submit::isFinishing);
        assertEquals("提交成功", JobTestSupport.toastText());
        List<JsonObject> problems = PatrolTestSupport.problems(server, recordId);
        assertEquals(1, problems.size());
        JsonObject matter = problems.get(0);
        assertEquals("违禁渔具", matter.get("prob").getAsString());
        assertEquals("发现地笼网", matter.get("remark").getAsString());
        assertEquals("巡滩", matter.get("probType").getAsString());
        assertEquals("u1", matter.get("holderId").getAsString());
        assertEquals("1", matter.get("dealStatus").getAsString());
        assertEquals(1, matter.getAsJsonArray("pics").size());
    }

    @Test
    public void sentToTheOnlySuperior() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        PatrolTestSupport.grantPermissions();
        String recordId = PatrolTestSupport.startRecord("u1", "b1");
        SubmitQuestionActivity submit = PatrolTestSupport.reportProblem(recordId, "东沙滩", "b1", "修造拆渔船",
                "岸边有人拆解渔船", PatrolTestSupport.photo("yard.png"));
        JobTestSupport.waitFor(() -> ReflectionHelpers.getField(submit, "mResult") != null);

        // a village chief can report up but not assign down
        PatrolTestSupport.submitThrough(submit, R.id.button_3);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(popup.getContentView().findViewById(R.id.button_4).isShown());
        JobTestSupport.waitFor(submit::isFinishing);
        JsonObject matter = PatrolTestSupport.problems(server, recordId).get(0);
        assertEquals("u2", matter.get("holderId").getAsString());
        assertEquals("0", matter.get("dealStatus").getAsString());
        JsonObject message = lastMessage(server);
        assertEquals("u2", message.get("userId").getAsString());
        assertEquals("上报", message.get("messageTyep").getAsString());
    }

    @Test
    public void assignedToAChosenSubordinate() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("李潮", "123456");
        PatrolTestSupport.grantPermissions();
        String recordId = PatrolTestSupport.startRecord("u2", "b3");
        SubmitQuestionActivity submit = PatrolTestSupport.reportProblem(recordId, "西浦滩涂", "b3", "入海口排污",
                "排污口有黑水流出", PatrolTestSupport.photo("outfall.png"));
        JobTestSupport.waitFor(() -> ReflectionHelpers.getField(submit, "mResult") != null);

        PatrolTestSupport.submitThrough(submit, R.id.button_4);
        MaterialDialog choose = PatrolTestSupport.latestMaterialDialog();
        assertEquals("请选择下级", choose.getTitleView().getText().toString());
        PatrolTestSupport.chooseItem(choose, "赵岸");
        JobTestSupport.waitFor(submit::isFinishing);
        JsonObject matter = PatrolTestSupport.problems(server, recordId).get(0);
        assertEquals("u4", matter.get("holderId").getAsString());
        assertEquals("李潮", matter.get("chkUser").getAsString());
        assertEquals("0", matter.get("dealStatus").getAsString());
        JsonObject message = lastMessage(server);
        assertEquals("u4", message.get("userId").getAsString());
        assertEquals("委派", message.get("messageTyep").getAsString());
    }

    @Test
    public void editedCategoryAndPhotosAreSent() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        PatrolTestSupport.grantPermissions();
        String recordId = PatrolTestSupport.startRecord("u1", "b1");
        SubmitQuestionActivity submit = PatrolTestSupport.reportProblem(recordId, "东沙滩", "b1", "破坏、占用岸线",
                "岸线有堆积物", PatrolTestSupport.photo("shore.png"));

        PatrolTestSupport.click(submit.findViewById(R.id.submit_change));
        Intent intent = shadowOf(submit).getNextStartedActivity();
        assertEquals(EditIssueActivity.class.getName(), intent.getComponent().getClassName());
        EditIssueActivity edit = PatrolTestSupport.open(EditIssueActivity.class, intent);
        assertEquals("破坏、占用岸线", ((TextView) edit.findViewById(R.id.edit_proble)).getText().toString());
        assertEquals("岸线有堆积物", ((EditText) edit.findViewById(R.id.edit_problem_description)).getText().toString());

        PatrolTestSupport.click(edit.findViewById(R.id.edit_proble_ll));
        RecyclerView categories = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.popup_rv);
        PatrolTestSupport.layOut(categories);
        PatrolTestSupport.click(categories.findViewHolderForAdapterPosition(3).itemView);
        assertEquals("非法占滩", ((TextView) edit.findViewById(R.id.edit_proble)).getText().toString());
        PatrolTestSupport.click(edit.findViewById(R.id.edit_select_photos));
        PatrolTestSupport.pickPhotos(edit, PatrolTestSupport.photo("shore2.png"));
        ((EditText) edit.findViewById(R.id.edit_problem_description)).setText("岸线被建筑垃圾占用 ");
        PatrolTestSupport.click(edit.findViewById(R.id.edit_affirm));
        assertTrue(edit.isFinishing());

        assertEquals("非法占滩", ((TextView) submit.findViewById(R.id.submit_proble)).getText().toString());
        assertEquals(2, ((RecyclerView) submit.findViewById(R.id.submit_image)).getAdapter().getItemCount());
        PatrolTestSupport.submitThrough(submit, R.id.button_2);
        JobTestSupport.waitFor(submit::isFinishing);
        JsonObject matter = PatrolTestSupport.problems(server, recordId).get(0);
        assertEquals("非法占滩", matter.get("prob").getAsString());
        assertEquals("岸线被建筑垃圾占用", matter.get("remark").getAsString());
        assertEquals(2, matter.getAsJsonArray("pics").size());
    }

    @Test
    public void withoutPhotosNothingIsSent() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        String recordId = PatrolTestSupport.startRecord("u1", "b1");
        SubmitQuestionActivity submit = PatrolTestSupport.reportProblem(recordId, "东沙滩", "b1", "违禁渔具",
                "发现地笼网");

        PatrolTestSupport.submitThrough(submit, R.id.button_2);
        assertEquals("请添加上传图片", JobTestSupport.toastText());
        assertFalse(submit.isFinishing());
        assertTrue(PatrolTestSupport.problems(server, recordId).isEmpty());
    }

    private static JsonObject lastMessage(BeachServer server) {
        JsonElement last = null;
        for (JsonElement element : server.array("messages")) {
            last = element;
        }
        return last.getAsJsonObject();
    }
}
